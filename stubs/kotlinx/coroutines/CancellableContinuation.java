// Stand-in for kotlinx.coroutines' CancellableContinuation (kotlinx.coroutines): only the members this app calls.
package kotlinx.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class CancellableContinuation {
    public final Continuation<? super Unit> delegate;

    public CancellableContinuation(Continuation<? super Unit> delegate) {
        this.delegate = delegate;
    }

    /**
     * Resumes with Unit right here, on the calling thread, instead of dispatching through the
     * given dispatcher (the caller already runs on it).
     */
    public void resumeUndispatched(CoroutineDispatcher dispatcher) {
        delegate.resumeWith(Unit.INSTANCE);
    }
}
