/*
 * Single-method callback that receives a LoaderCallback through onResult.
 */
package app.compress;

import callback.LoaderCallback;

public interface ResultCallback {
    void onResult(LoaderCallback callback);
}
