/*
 * Runs flowCollect for the collector under newContext, started undispatched on the calling thread.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

internal suspend fun <T> ChannelFlowOperator<*, T>.collectWithContextUndispatched(
    collector: FlowCollector<T>,
    newContext: CoroutineContext
): Unit = withContextUndispatched(newContext, collector) { flowCollect(it) }
