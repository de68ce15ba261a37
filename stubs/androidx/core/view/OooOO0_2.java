// Stand-in for androidx ContentInfoCompat's platform wrapper interface (androidx.core.view).
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface OooOO0_2 {
    ClipData OooO0Oo();

    int OooOOoo();

    ContentInfo OooOo0O();

    int OooOoOO();
}
