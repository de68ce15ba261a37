// Stand-in for kotlinx.coroutines' StateFlowImpl (kotlinx.coroutines.flow): only the members this app calls.
package kotlinx.coroutines.flow;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class StateFlowImpl<T> {
    /** Updater of the stored state; null values are stored as the NULL symbol. */
    @SuppressWarnings("rawtypes")
    public static final AtomicReferenceFieldUpdater<StateFlowImpl, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowImpl.class, Object.class, "state");

    private volatile Object state;

    public StateFlowImpl(T initialState) {
        this.state = initialState == null ? NullSurrogateKt.NULL : initialState;
    }

    /**
     * Sets newState if the stored state equals expectedState (both as stored, NULL symbol for
     * null); returns false, changing nothing, when it does not.
     */
    public synchronized boolean updateState(Object expectedState, Object newState) {
        Object old = state;
        if (expectedState != null && !Objects.equals(old, expectedState)) {
            return false;
        }
        state = newState == null ? NullSurrogateKt.NULL : newState;
        return true;
    }
}
