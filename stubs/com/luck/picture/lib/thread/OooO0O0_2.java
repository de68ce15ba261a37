// Stand-in for PictureSelector's background task (com.luck.picture.lib.thread): only the members this app calls.
package com.luck.picture.lib.thread;

/**
 * Work done in the background whose result is delivered on the main thread: first OooO0Oo with
 * the result, then OooO0OO once done.
 */
public abstract class OooO0O0_2 {
    /** Receives the task's result. */
    public abstract void OooO0Oo(Object result);

    /** Called after the result was delivered; nothing to do by default. */
    public void OooO0OO() {
    }
}
