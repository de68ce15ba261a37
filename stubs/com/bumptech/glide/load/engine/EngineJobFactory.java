// Stand-in for Glide's engine job factory (com.bumptech.glide.load.engine): holds its executors,
// listeners and pool.
package com.bumptech.glide.load.engine;

import app.executor.TaskExecutor;

/**
 * Only holds its arguments, unlike Glide's factory, which also builds engine jobs from a pool it
 * makes itself.
 */
public class EngineJobFactory {
    public final TaskExecutor diskCacheExecutor;
    public final TaskExecutor sourceExecutor;
    public final TaskExecutor sourceUnlimitedExecutor;
    public final TaskExecutor animationExecutor;
    public final EngineListener engineJobListener;
    public final EngineListener resourceListener;
    public final top.zibin.luban.io.OooO00o_2 pool;

    public EngineJobFactory(TaskExecutor diskCacheExecutor, TaskExecutor sourceExecutor,
            TaskExecutor sourceUnlimitedExecutor, TaskExecutor animationExecutor,
            EngineListener engineJobListener, EngineListener resourceListener, top.zibin.luban.io.OooO00o_2 pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.engineJobListener = engineJobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
