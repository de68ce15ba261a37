package permissions;

import java.util.List;

/**
 * onGranted gets the granted permissions and whether all were granted; onDenied the denied ones
 * and whether they are permanently denied.
 */
public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
