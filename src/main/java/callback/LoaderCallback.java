package callback;

import repo.Compressor;

/**
 * Told once when a compressor finished loading, or when loading failed.
 */
public abstract class LoaderCallback {
    public final int kind;

    public LoaderCallback(int kind) {
        this.kind = kind;
    }

    public abstract void onLoaded(Compressor compressor);

    public abstract void onFailed(Throwable th);
}
