package permissionhelper;

import java.util.List;

import permissions.PermissionCallback;

public final class DeniedPermissionHandler {
    /** Reports the denied permissions to the callback, if there is one. */
    public static void handle(List<String> deniedPermissions, boolean allDenied, PermissionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onDenied(deniedPermissions, allDenied);
    }
}
