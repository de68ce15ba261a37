package imagepicker;

/** Told the outcome of a runtime permission request. */
public interface PermissionResultCallback {
    void onGranted();

    default void onDenied() {
    }
}
