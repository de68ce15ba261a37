/*
 * Fans out onStart, onStop and onDestroy to every observer in a weakly held set, so an observer
 * drops out once nothing else references it.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import app.observer.LifecycleObserver;
import app.util.CollectionUtils;

public final class LifecycleDispatcher implements LifecycleHost {
    /**
     * Raw set backed by WeakHashMap keys; each element is cast to LifecycleObserver during
     * dispatch, so any other type would throw ClassCastException.
     */
    public final Set observers = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onDestroy() {
        // Iterates over what CollectionUtils.snapshot returns for the set rather than over the
        // live weak set directly.
        Iterator it = CollectionUtils.snapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((LifecycleObserver) it.next()).onDestroy();
        }
    }

    @Override
    public final void onStart() {
        Iterator it = CollectionUtils.snapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((LifecycleObserver) it.next()).onStart();
        }
    }

    @Override
    public final void onStop() {
        Iterator it = CollectionUtils.snapshot(this.observers).iterator();
        while (it.hasNext()) {
            ((LifecycleObserver) it.next()).onStop();
        }
    }
}
