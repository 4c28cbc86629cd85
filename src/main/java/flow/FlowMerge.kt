@file:OptIn(ExperimentalTypeInference::class)

package flow

import flow.internal.ChannelFlowTransformLatest
import flow.internal.systemProp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.experimental.ExperimentalTypeInference

/**
 * Read from the system property, with 16 as the default and values limited to 1 through
 * Int.MAX_VALUE.
 */
private val DEFAULT_CONCURRENCY: Int = systemProp(
    "kotlinx.coroutines.flow.defaultConcurrency",
    16, 1, Int.MAX_VALUE
)

/**
 * Emits the result of [transform] for each value of this flow, built on [transformLatest].
 *
 * @see transformLatest
 */
fun <T, R> Flow<T>.mapLatest(@BuilderInference transform: suspend (T) -> R): Flow<R> = transformLatest { emit(transform(it)) }

/**
 * Returns a [ChannelFlowTransformLatest] that runs [transform] for the values of this flow.
 *
 * @see mapLatest
 */
fun <T, R> Flow<T>.transformLatest(@BuilderInference transform: suspend FlowCollector<R>.(value: T) -> Unit): Flow<R> =
    ChannelFlowTransformLatest(transform, this)
