// Stand-in for PictureSelector's thread pool executor (com.luck.picture.lib.thread): only the members this app calls.
package com.luck.picture.lib.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on at most poolSize threads in submission order per thread; a pool size of 1 makes
 * it serial. Idle threads exit after 2 seconds.
 */
public class PictureThreadPool implements Executor {
    public final ThreadPoolExecutor pool;

    public PictureThreadPool(int poolSize) {
        pool = new ThreadPoolExecutor(poolSize, poolSize, 2L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        pool.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
