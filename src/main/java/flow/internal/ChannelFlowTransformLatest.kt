package flow.internal

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest

/** Runs [transform] for each value of [flow], cancelling the previous run when a new value arrives (kotlinx's transformLatest). */
@OptIn(ExperimentalCoroutinesApi::class)
internal class ChannelFlowTransformLatest<T, R>(
    transform: suspend FlowCollector<R>.(value: T) -> Unit,
    flow: Flow<T>
) : Flow<R> by flow.transformLatest(transform)
