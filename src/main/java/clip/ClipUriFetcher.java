package clip;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content committed by a keyboard (API 25+): the content uri, its description and the optional
 * link uri.
 */
public class ClipUriFetcher {
    public ClipUriFetcher(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}
