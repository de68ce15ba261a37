package permissions;

import android.app.Activity;

import java.util.ArrayList;

/** Decides how a finished permission request is reported to the callback. */
public interface PermissionInterceptor {
    void grantedPermissionRequest(Activity activity, ArrayList<String> allPermissions, ArrayList<String> grantedPermissions, boolean allGranted, PermissionCallback callback);

    void deniedPermissionRequest(Activity activity, ArrayList<String> allPermissions, ArrayList<String> deniedPermissions, boolean allDenied, PermissionCallback callback);
}
