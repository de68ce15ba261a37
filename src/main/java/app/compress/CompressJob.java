/*
 * Finishes an asynchronous load. CompressJob stores the loaded Compressor on a shared
 * CompressState and builds an OooO00o_2 from it plus settings taken from the state's
 * PermissionManager. It then marks the manager loaded and hands every queued callback to the
 * manager's handler for dispatch. A failed load is passed to the manager instead.
 */
package app.compress;

import callback.LoaderCallback;

import repo.Compressor;

import android.os.Build;

import com.bumptech.glide.OooO0OO_2;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

import top.zibin.luban.io.OooO00o_2;

public final class CompressJob extends LoaderCallback {
    public final CompressState holder;

    @Override
    public final void onLoaded(Compressor compressor) {
        this.holder.source = compressor;
        CompressState compressState = this.holder;
        PermissionManager permissionManager = compressState.queue;

        // The last argument comes from Api34Impl.get() on API 34 and above, and from
        // OooO0OO_2.getEmojiExclusions() below that.
        compressState.compressor = new OooO00o_2(compressor, permissionManager.checker, permissionManager.option,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? Api34Impl.get() : OooO0OO_2.getEmojiExclusions());

        final ReadWriteLock readWriteLock = permissionManager.lock;
        ArrayList list = new ArrayList();
        // Setting the state and draining the queue under the write lock makes them one step. The
        // copied list is dispatched after unlocking, so callbacks never run while the lock is
        // held.
        readWriteLock.writeLock().lock();
        try {
            permissionManager.loadState = 1;
            list.addAll(permissionManager.pendingCallbacks);
            permissionManager.pendingCallbacks.clear();
        } finally {
            readWriteLock.writeLock().unlock();
        }
        // Queued callbacks are notified on the handler's thread
        permissionManager.handler.post(new CallbackDispatcher(list, permissionManager.loadState, null));
    }

    @Override
    public final void onFailed(Throwable th) {
        this.holder.queue.onLoadFailed(th);
    }

    public CompressJob(CompressState compressState) {
        super(3);
        this.holder = compressState;
    }
}
