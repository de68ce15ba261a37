// Stand-in for PictureSelector's background task (com.luck.picture.lib.thread): only the members this app calls.
package com.luck.picture.lib.thread;

/**
 * Work done in the background whose result is delivered on the main thread: first onSuccess with
 * the result, then onDone once done.
 */
public abstract class SimpleTask {
    /** Receives the task's result. */
    public abstract void onSuccess(Object result);

    /** Called after the result was delivered; nothing to do by default. */
    public void onDone() {
    }
}
