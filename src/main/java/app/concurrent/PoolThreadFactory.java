package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads it makes by type: type 0 gives "flutter-worker-N", any other type
 * "pool-worker-N", N counting from 0 per factory.
 */
public final class PoolThreadFactory implements ThreadFactory {
    public int type;
    public final AtomicInteger count = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        String prefix = type == 0 ? "flutter-worker-" : "pool-worker-";
        thread.setName(prefix + count.getAndIncrement());
        return thread;
    }
}
