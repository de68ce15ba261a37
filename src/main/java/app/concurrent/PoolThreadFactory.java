package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads it makes "flutter-worker-N", N counting from 0 per factory. The engine sets
 * type to 0, the only type there is.
 */
public final class PoolThreadFactory implements ThreadFactory {
    public int type;
    public final AtomicInteger count = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "flutter-worker-" + count.getAndIncrement());
    }
}
