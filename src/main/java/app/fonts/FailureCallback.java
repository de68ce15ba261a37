package app.fonts;

import repo.Compressor;

/**
 * Told once: with the loaded data, or with the reason loading failed.
 */
public interface FailureCallback {
    void onLoaded(Compressor loaded);

    void onFailure(Throwable throwable);
}
