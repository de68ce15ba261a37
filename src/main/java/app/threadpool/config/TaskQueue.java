package app.threadpool.config;

import app.threadpool.BaseTask;
import java.util.ArrayList;
import java.util.Iterator;

public final class TaskQueue extends BaseTask {
    public boolean finished;
    public ArrayList pending;
    public Object tag;

    public final Object lock = new Object();

    public TaskQueue() {
        this.pending = new ArrayList();
    }

    /**
     * Only an empty list reaches the null assignment. Any later call then throws
     * NullPointerException at pending.iterator().
     */
    public final void cancelAll() {
        // Reads and clears pending under lock.
        synchronized (lock) {
            Iterator iterator = pending.iterator();
            // Any pending entry fails: a non-null one has the wrong type, a null one cannot be handled.
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw new ClassCastException();
                }
                throw new NullPointerException();
            }
            pending = null;
        }
    }
}
