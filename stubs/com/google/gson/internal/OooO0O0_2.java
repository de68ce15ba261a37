// Stand-in for a tagged holder (com.google.gson.internal): a held object (a handler, the LocaleHelper the localization adapter asks, or the task
// completion a callable reports to); no caller reads the tag, so it is not kept.
package com.google.gson.internal;

import app.locale.LocaleHelper;
import app.threadpool.config.TaskQueue;

public class OooO0O0_2 {
    public Object held;

    public OooO0O0_2(int tag, Object held) {
        this.held = held;
    }

    /** The localization adapter (tag 26): the held LocaleHelper's string resource named key. */
    public String getStringResource(String key, String locale) {
        return ((LocaleHelper) held).getStringResource(key, locale);
    }

    /**
     * The task failed: the held completion is finished without a result, waiters are woken and
     * pending work is cancelled. A completion that already finished is left as it is.
     */
    public void fail() {
        TaskQueue completion = (TaskQueue) held;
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
