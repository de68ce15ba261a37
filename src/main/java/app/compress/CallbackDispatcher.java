package app.compress;

import java.util.List;

/**
 * Tells each callback the end of loading: onInitialized when loadState is 1 (loaded), otherwise
 * onFailed with the error.
 */
public final class CallbackDispatcher implements Runnable {
    public final List<PermissionManager.InitCallback> callbacks;
    public final int loadState;
    public final Throwable error;

    public CallbackDispatcher(List callbacks, int loadState, Throwable error) {
        this.callbacks = callbacks;
        this.loadState = loadState;
        this.error = error;
    }

    @Override
    public void run() {
        for (PermissionManager.InitCallback callback : callbacks) {
            if (loadState == 1) {
                callback.onInitialized();
            } else {
                callback.onFailed(error);
            }
        }
    }
}
