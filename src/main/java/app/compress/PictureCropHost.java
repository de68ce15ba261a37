package app.compress;

import app.fonts.FailureCallback;

import callback.LoaderCallback;

import repo.Compressor;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Passes the load result on to the callback, then shuts the loading executor down so its threads
 * do not linger; the shutdown happens even when the callback throws.
 */
public final class PictureCropHost extends LoaderCallback {
    public final FailureCallback callback;
    public final ThreadPoolExecutor executor;

    public PictureCropHost(FailureCallback callback, ThreadPoolExecutor executor) {
        super(0);
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void onLoaded(Compressor compressor) {
        try {
            callback.onLoaded(compressor);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public final void onFailed(Throwable throwable) {
        try {
            callback.onFailure(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
