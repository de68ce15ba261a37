package picture;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import imagepicker.PermissionRequester;
import imagepicker.PermissionResultCallback;

/**
 * Fragment side of a runtime permission request: the callback is stored before the request is
 * issued and answered when the host forwards the result for request code 10086.
 */
public class PictureFragmentBase extends Fragment {
    public static final int PERMISSION_REQUEST_CODE = 10086;

    public PermissionResultCallback permissionResultCallback;

    public Activity getHostActivity() {
        return getActivity();
    }

    /** Records the permissions about to be requested. */
    public void onPermissionsRequested(String[] permissions) {
        PermissionRequester.requestedPermissions = permissions;
    }

    /** The callback is answered once and then dropped; other request codes are ignored. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallback callback = permissionResultCallback;
        if (requestCode != PERMISSION_REQUEST_CODE || callback == null) {
            return;
        }
        permissionResultCallback = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
