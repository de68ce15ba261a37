// Stand-in for kotlinx.coroutines' LimitedDispatcher (kotlinx.coroutines.internal): only the members this app calls.
package kotlinx.coroutines.internal;

import dispatch.TaskDispatcher;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Queues blocks and has its workers run them on the underlying dispatcher. */
public class OooOOO0_2 {
    /** The dispatcher the workers run on. */
    public final TaskDispatcher OooO0OO;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public OooOOO0_2(TaskDispatcher dispatcher) {
        this.OooO0OO = dispatcher;
    }

    /** Next queued block, or null when the queue is empty. */
    public Runnable Oooo0OO() {
        return queue.poll();
    }
}
