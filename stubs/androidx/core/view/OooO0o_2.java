// Stand-in for AndroidX Core's ContentInfoCompat builder interface (androidx.core.view): only the members this app calls.
package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

public interface OooO0o_2 {
    /** Builds the content info. */
    OooOO0O_2 OooO0O0();

    /** Sets the extras. */
    void OooO0o(Bundle extras);

    /** Sets the link uri. */
    void OooO0oo(Uri linkUri);

    /** Sets the flags. */
    void OooOo0(int flags);
}
