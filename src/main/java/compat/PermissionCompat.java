/*
 * Checks whether this process holds a permission by asking the context with the process's own pid
 * and uid.
 */
package compat;

import android.content.Context;
import android.os.Process;

public final class PermissionCompat {
    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
