package callback;

import repo.Compressor;

/**
 * Told once when a compressor finished loading, or when loading failed.
 */
public abstract class LoaderCallback {
    public LoaderCallback(int kind) {
    }

    public abstract void onLoaded(Compressor compressor);

    public abstract void onFailed(Throwable th);
}
