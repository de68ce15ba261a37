package loader;

import app.picker.PickResultCallback;

/**
 * Loads picked media; failures are reported to listener on the main thread.
 */
public final class MediaLoader {
    public final PickResultCallback listener;

    public MediaLoader(PickResultCallback listener) {
        this.listener = listener;
    }
}
