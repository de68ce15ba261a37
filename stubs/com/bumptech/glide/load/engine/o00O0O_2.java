// Stand-in for Glide's engine job factory (com.bumptech.glide.load.engine): holds its executors,
// listeners and pool.
package com.bumptech.glide.load.engine;

import app.executor.TaskExecutor;

public class o00O0O_2 {
    public final TaskExecutor OooO00o;
    public final TaskExecutor OooO0O0;
    public final TaskExecutor OooO0OO;
    public final TaskExecutor OooO0Oo;
    public final Oooo000_2 OooO0o0;
    public final Oooo000_2 OooO0o;
    public final top.zibin.luban.io.OooO00o_2 OooO0oO;

    public o00O0O_2(TaskExecutor diskCacheExecutor, TaskExecutor sourceExecutor,
            TaskExecutor sourceUnlimitedExecutor, TaskExecutor animationExecutor,
            Oooo000_2 engineJobListener, Oooo000_2 resourceListener, top.zibin.luban.io.OooO00o_2 pool) {
        this.OooO00o = diskCacheExecutor;
        this.OooO0O0 = sourceExecutor;
        this.OooO0OO = sourceUnlimitedExecutor;
        this.OooO0Oo = animationExecutor;
        this.OooO0o0 = engineJobListener;
        this.OooO0o = resourceListener;
        this.OooO0oO = pool;
    }
}
