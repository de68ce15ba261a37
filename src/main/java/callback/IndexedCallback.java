package callback;

import java.util.HashMap;
import java.util.List;

import permissions.PermissionCallback;

/**
 * Permission callback with an index; it records the outcome of the last request, permission to
 * status (1 granted, 0 denied).
 */
public final class IndexedCallback implements PermissionCallback {
    public final int index;
    public final HashMap<String, Integer> statuses = new HashMap<>();

    public IndexedCallback(int index) {
        this.index = index;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        synchronized (statuses) {
            for (String permission : permissions) {
                statuses.put(permission, 1);
            }
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        synchronized (statuses) {
            for (String permission : permissions) {
                statuses.put(permission, 0);
            }
        }
    }
}
