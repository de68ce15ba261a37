package app.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import app.functions.Function1;

import java.util.HashMap;

import plugin.ActivityResultListener;

/**
 * Asks the activity for runtime permissions, one request at a time, and hands the answers to
 * the waiting callback as a map from permission to status (1 granted, 0 denied).
 */
public final class PermissionManager implements ActivityResultListener {
    public static final int REQUEST_CODE = 24;

    public Activity activity;
    public Function1 pending;

    public PermissionManager(Context context) {
    }

    /**
     * Throws IllegalStateException when there is no activity or a request is still running.
     * Below API 23 permissions are granted at install time, so the callback is answered at once.
     */
    public void requestPermissions(String[] permissions, Function1 callback) {
        if (activity == null) {
            throw new IllegalStateException("Unable to detect current Android Activity.");
        }
        if (pending != null) {
            throw new IllegalStateException("A request for permissions is already running, please wait for it to finish before doing another request.");
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int[] grants = new int[permissions.length];
            callback.invoke(statuses(permissions, grants));
            return;
        }
        pending = callback;
        activity.requestPermissions(permissions, REQUEST_CODE);
    }

    /** Returns true only for the answer to this manager's own request. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return false;
        }
        Function1 callback = pending;
        pending = null;
        callback.invoke(statuses(permissions, grantResults));
        return true;
    }

    /** This manager starts no activity for a result, so it handles none. */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private static HashMap<String, Integer> statuses(String[] permissions, int[] grantResults) {
        HashMap<String, Integer> statuses = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            statuses.put(permissions[i], granted ? 1 : 0);
        }
        return statuses;
    }
}
