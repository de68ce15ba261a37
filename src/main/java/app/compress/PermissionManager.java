package app.compress;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Shared loading state: load state, the callbacks waiting for the load to end, and the lock that
 * guards both. Callbacks are told on the main thread.
 */
public final class PermissionManager {
    /** Told once when loading ends: onInitialized after success, onFailed after failure. */
    public interface InitCallback {
        void onInitialized();

        void onFailed(Throwable th);
    }

    public final Object checker;
    public final Object option;
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /** 0 while loading, 1 when loaded, 2 when loading failed. */
    public volatile int loadState;
    public final ArrayList<InitCallback> pendingCallbacks = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PermissionManager(Object checker, Object option) {
        this.checker = checker;
        this.option = option;
    }

    /**
     * Marks the load failed, then tells every pending callback about th exactly once.
     */
    public void onLoadFailed(Throwable th) {
        ArrayList<InitCallback> list = new ArrayList<>();
        lock.writeLock().lock();
        try {
            loadState = 2;
            list.addAll(pendingCallbacks);
            pendingCallbacks.clear();
        } finally {
            lock.writeLock().unlock();
        }
        handler.post(new CallbackDispatcher(list, loadState, th));
    }
}
