// Stand-in for kotlinx.coroutines' Android HandlerContext (kotlinx.coroutines.android): only the members this app calls.
package kotlinx.coroutines.android;

import android.os.Handler;

import kotlinx.coroutines.o000_2;

/** Dispatcher that runs blocks on a Handler's thread. */
public class OooO0OO_2 extends o000_2 {
    public final Handler handler;

    public OooO0OO_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatch(Object context, Runnable block) {
        if (!handler.post(block)) {
            throw new IllegalStateException("The task was rejected, the handler underlying the dispatcher was closed");
        }
    }
}
