// Stand-in for ProfileInstaller's startup initializer (androidx.profileinstaller): only the members this app calls.
package androidx.profileinstaller;

import android.os.Handler;
import android.os.Looper;

public class ProfileInstallerInitializer {
    /** The initializer's handler helper: only the members this app calls. */
    public static final class Handler28Impl {
        /** An async handler on the looper (API 28+). */
        public static Handler createAsync(Looper looper) {
            return Handler.createAsync(looper);
        }
    }
}
