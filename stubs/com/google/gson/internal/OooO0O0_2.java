// Stand-in for a tagged holder (com.google.gson.internal): tag plus a held object (a handler, or the
// task completion a callable reports to).
package com.google.gson.internal;

import app.threadpool.config.TaskQueue;

public class OooO0O0_2 {
    public final int OooO00o;
    public Object OooO0O0;

    public OooO0O0_2(int tag, Object held) {
        this.OooO00o = tag;
        this.OooO0O0 = held;
    }

    /**
     * The task failed: the held completion is finished without a result, waiters are woken and
     * pending work is cancelled. A completion that already finished is left as it is.
     */
    public void OooO() {
        TaskQueue completion = (TaskQueue) OooO0O0;
        synchronized (completion.lock) {
            if (!completion.finished) {
                completion.finished = true;
                completion.tag = null;
                completion.lock.notifyAll();
                completion.cancelAll();
            }
        }
    }
}
