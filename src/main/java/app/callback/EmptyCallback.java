/*
 * Implements both lifecycle callbacks as final no-ops that ignore the font request passed in.
 */
package app.callback;

import app.font.FontRequest;

import app.lifecycle.LifecycleListener;

public class EmptyCallback implements LifecycleListener {

    @Override
    public final void onStart(FontRequest fontRequest) {
    }

    @Override
    public final void onStop(FontRequest fontRequest) {
    }
}
