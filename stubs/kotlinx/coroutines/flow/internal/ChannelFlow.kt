// Stand-in for kotlinx.coroutines' ChannelFlowOperator and withContextUndispatched (kotlinx.coroutines.flow.internal): only the members this app calls.
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** A flow that collects an upstream flow of S and emits T. */
abstract class ChannelFlowOperator<S, T> {
    /** Collects the upstream into collector in the current context. */
    abstract suspend fun flowCollect(collector: FlowCollector<T>)
}

/** Runs block(value) in newContext on the current thread, without dispatching. */
internal suspend fun <T, V> withContextUndispatched(
    newContext: CoroutineContext,
    value: V,
    block: suspend (V) -> T,
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(uCont, newContext))
}

/** Resumes the caller; only the context it reports differs. */
private class ContextContinuation<T>(
    val uCont: Continuation<T>,
    override val context: CoroutineContext,
) : Continuation<T> {
    override fun resumeWith(result: Result<T>) = uCont.resumeWith(result)
}
