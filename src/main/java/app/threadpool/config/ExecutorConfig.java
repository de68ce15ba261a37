/*
 * Derives thread pool sizes from the processor count and holds a shared one-thread
 * PictureThreadPool.
 */
package app.threadpool.config;

import com.luck.picture.lib.thread.PictureThreadPool;

public final class ExecutorConfig {
    public static final int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
    /**
     * With 4 processors, core is 5 and max is 9.
     */
    public static final int maxPoolSize = corePoolSize * 2 - 1;

    public static final ExecutorConfig instance = new ExecutorConfig();
    public final PictureThreadPool serialExecutor = new PictureThreadPool(1);

    public ExecutorConfig() {
    }
}
