// Stand-in for AndroidX Lifecycle's DispatchQueue (androidx.lifecycle): only the members this app calls.
package androidx.lifecycle;

import java.util.ArrayDeque;
import java.util.Queue;

public class OooOOO_2 {
    /** Runnables waiting to run, in order. */
    public final Queue<Runnable> OooO0Oo = new ArrayDeque<>();
    private boolean draining;

    /** Runs the queued runnables in order; a nested call while draining returns at once. */
    public void OooO00o() {
        if (draining) {
            return;
        }
        draining = true;
        try {
            Runnable next;
            while ((next = OooO0Oo.poll()) != null) {
                next.run();
            }
        } finally {
            draining = false;
        }
    }
}
