// Stand-in for androidx.core.app.ActivityCompat: only the members this app calls.
package androidx.core.app;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class ActivityCompat {
    /**
     * Asks the platform for the permissions. Below API 23 they are granted at install time, so the
     * activity gets an all-granted result posted back.
     */
    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int[] results = new int[permissions.length];
                for (int i = 0; i < results.length; i++) {
                    results[i] = activity.getPackageManager().checkPermission(permissions[i], activity.getPackageName());
                }
                activity.onRequestPermissionsResult(requestCode, permissions, results);
            }
        });
    }
}
