// Stand-in for kotlinx.coroutines' LimitedDispatcher (kotlinx.coroutines.internal): only the members this app calls.
package kotlinx.coroutines.internal;

import dispatch.TaskDispatcher;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Queues blocks and has its workers run them on the underlying dispatcher. */
public class LimitedDispatcher {
    /** The dispatcher the workers run on. */
    public final TaskDispatcher dispatcher;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public LimitedDispatcher(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** Next queued block, or null when the queue is empty. */
    public Runnable obtainTaskOrDeallocateWorker() {
        return queue.poll();
    }
}
