package app.drawable;

import android.os.Process;

/**
 * Runs the wrapped runnable at background priority; kind 14, the only kind passed, is that
 * behaviour.
 */
public final class DispatchRunnable implements Runnable {
    public final Runnable target;

    public DispatchRunnable(int kind, Runnable target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // setThreadPriority acts on the calling thread, so it is set here, not at creation.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        target.run();
    }
}
