/*
 * Exposes static calls that create a ContentInfo.Builder and set its link URI, extras and flags,
 * each forwarding straight to the builder.
 */
package app.permissions;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/*
 * Static wrappers around android.view.ContentInfo$Builder (added in API 31).
 */
public abstract class ContentInfoBuilders {

    /**
     * The clip and source go to the builder constructor unchanged; callers then pass the returned
     * builder to the setter wrappers below.
     */
    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setLinkUri(android.view.ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setExtras(android.view.ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setFlags(android.view.ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
