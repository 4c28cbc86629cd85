/*
 * Passes upstream values on, but drops any value whose key is equivalent to the key of the last
 * emitted value. The first value always passes, because previousKey starts at the NULL marker.
 */
package flow

import flow.internal.NULL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class DistinctFlow<T>(
    private val upstream: Flow<T>,
    private val keySelector: (T) -> Any?,
    private val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // NULL marks that no key has been seen yet
        var previousKey: Any? = NULL
        upstream.collect { value ->
            val key = keySelector(value)
            val previous = previousKey
            when {
                previous === NULL -> {}
                areEquivalent(previous, key) -> return@collect
            }
            previousKey = key
            collector.emit(value)
        }
    }
}
