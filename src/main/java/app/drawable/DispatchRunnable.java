package app.drawable;

import android.os.Process;

/**
 * Runs the wrapped runnable; kind 14 first lowers the calling thread to background priority.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Runnable target;

    public DispatchRunnable(int kind, Runnable target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 14) {
            // setThreadPriority acts on the calling thread, so it is set here, not at creation.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
        target.run();
    }
}
