package clip;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Content committed by a keyboard (API 25+): the platform InputContentInfo for the content uri,
 * its description and the optional link uri.
 */
public class ClipUriFetcher {
    public final InputContentInfo info;

    public ClipUriFetcher(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
