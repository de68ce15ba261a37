// Stand-in for AndroidX Lifecycle's DispatchQueue (androidx.lifecycle): only the members this app calls.
package androidx.lifecycle;

import java.util.ArrayDeque;
import java.util.Queue;

public class DispatchQueue {
    /** Runnables waiting to run, in order. */
    public final Queue<Runnable> queue = new ArrayDeque<>();
    private boolean draining;

    /** Runs the queued runnables in order; a nested call while draining returns at once. */
    public void drainQueue() {
        if (draining) {
            return;
        }
        draining = true;
        try {
            Runnable next;
            while ((next = queue.poll()) != null) {
                next.run();
            }
        } finally {
            draining = false;
        }
    }
}
