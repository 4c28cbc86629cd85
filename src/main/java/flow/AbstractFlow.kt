package flow

import flow.internal.SafeCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

public abstract class AbstractFlow<T> : Flow<T> {

    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectSafely(safeCollector)
        } finally {
            // Runs on normal return, failure or cancellation alike, so safeCollector is released
            // on every path.
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Collects this flow into [collector], which [collect] passes in wrapped as a [SafeCollector].
     */
    public abstract suspend fun collectSafely(collector: FlowCollector<T>)
}
