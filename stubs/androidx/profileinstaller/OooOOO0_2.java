// Stand-in for ProfileInstaller's handler helper (androidx.profileinstaller): only the members this app calls.
package androidx.profileinstaller;

import android.os.Handler;
import android.os.Looper;

public final class OooOOO0_2 {
    /** An async handler on the looper (API 28+). */
    public static Handler OooO00o(Looper looper) {
        return Handler.createAsync(looper);
    }
}
