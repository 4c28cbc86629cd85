package flow.internal

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * Wraps a collector for [flow.AbstractFlow]: each emission checks that the collecting coroutine is
 * active and that it comes from the collector's own context (same dispatcher and elements).
 */
internal class SafeCollector<T>(
    private val collector: FlowCollector<T>,
    private val collectContext: CoroutineContext
) : FlowCollector<T> {
    /** The last emission context that passed the check, so repeated emissions skip it. */
    private var lastEmissionContext: CoroutineContext? = null

    override suspend fun emit(value: T) {
        val emitContext = currentCoroutineContext()
        emitContext.ensureActive()
        if (emitContext !== lastEmissionContext) {
            check(emitContext.minusKey(Job) == collectContext.minusKey(Job)) {
                "Flow invariant is violated: flow was collected in $collectContext, " +
                    "but emission happened in $emitContext. Please refer to 'flow' documentation or use 'flowOn' instead"
            }
            lastEmissionContext = emitContext
        }
        collector.emit(value)
    }

    /** Drops the cached emission context once collection has ended. */
    fun releaseIntercepted() {
        lastEmissionContext = null
    }
}
