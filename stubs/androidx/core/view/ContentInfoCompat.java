// Stand-in for AndroidX Core's ContentInfoCompat (androidx.core.view): only the members this app calls.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoCompat {
    /** The platform-specific implementation it wraps. */
    public final Compat compat;

    public ContentInfoCompat(Compat compat) {
        this.compat = compat;
    }

    /** The platform wrapper interface. */
    public interface Compat {
        ClipData getClip();

        int getFlags();

        ContentInfo getWrapped();

        int getSource();
    }

    /** The builder interface. */
    public interface BuilderCompat {
        ContentInfoCompat build();

        void setExtras(Bundle extras);

        void setLinkUri(Uri linkUri);

        void setFlags(int flags);
    }
}
