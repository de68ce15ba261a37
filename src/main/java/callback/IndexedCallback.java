package callback;

import java.util.List;

import permissions.PermissionCallback;

/**
 * The permission callback the permissions plugin hands to its request handler; the outcome reaches
 * Flutter through the method result, so nothing is kept here.
 */
public final class IndexedCallback implements PermissionCallback {
    public IndexedCallback(int index) {
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
    }
}
