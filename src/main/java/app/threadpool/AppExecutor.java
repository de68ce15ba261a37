/*
 * Builds one process-wide thread pool, sized by ExecutorConfig, and shares it through the static
 * instance.
 */
package app.threadpool;

import app.threadpool.config.ExecutorConfig;
import com.luck.picture.lib.thread.PictureThreadPool;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppExecutor {
    public static final AppExecutor instance = new AppExecutor();

    public final ThreadPoolExecutor executor;

    public AppExecutor() {
        // The queue is unbounded, so it never refuses a task and the pool never grows past
        // corePoolSize.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(ExecutorConfig.corePoolSize, ExecutorConfig.maxPoolSize,
                1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Idle core threads also stop after one second.
        threadPool.allowCoreThreadTimeOut(true);

        executor = threadPool;
        PictureThreadPool serialExecutor = ExecutorConfig.instance.serialExecutor;
    }
}
