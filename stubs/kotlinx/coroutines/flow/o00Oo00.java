// Stand-in for kotlinx.coroutines' StateFlowImpl (kotlinx.coroutines.flow): only the members this app calls.
package kotlinx.coroutines.flow;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.flow.internal.OooO0O0_2;

public final class o00Oo00<T> {
    /** Updater of the stored state; null values are stored as the NULL symbol. */
    @SuppressWarnings("rawtypes")
    public static final AtomicReferenceFieldUpdater<o00Oo00, Object> OooO0o =
            AtomicReferenceFieldUpdater.newUpdater(o00Oo00.class, Object.class, "state");

    private volatile Object state;

    public o00Oo00(T initialState) {
        this.state = initialState == null ? OooO0O0_2.OooO0O0 : initialState;
    }

    /**
     * Sets newState if the stored state equals expectedState (both as stored, NULL symbol for
     * null); returns false, changing nothing, when it does not.
     */
    public synchronized boolean OooOO0(Object expectedState, Object newState) {
        Object old = state;
        if (expectedState != null && !Objects.equals(old, expectedState)) {
            return false;
        }
        state = newState == null ? OooO0O0_2.OooO0O0 : newState;
        return true;
    }
}
