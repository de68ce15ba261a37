package executor;

import app.font.TaskRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the threads of a named pool. Each thread runs its task through TaskRunnable kind 2, which
 * applies preventNetworkOperations and catches what the task throws.
 */
public final class ThreadFactoryOptions implements ThreadFactory {
    public final String name;
    public final Object throwableStrategy;
    public final boolean preventNetworkOperations;
    public final AtomicInteger threadNum = new AtomicInteger();

    public ThreadFactoryOptions(String name, Object throwableStrategy, boolean preventNetworkOperations) {
        this.name = name;
        this.throwableStrategy = throwableStrategy;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(new TaskRunnable(runnable, 2, this), "glide-" + name + "-thread-" + threadNum.getAndIncrement());
    }
}
