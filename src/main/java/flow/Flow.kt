package flow

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/** The flow types of this package are kotlinx-coroutines' own; these names point at them. */
public typealias Flow<T> = kotlinx.coroutines.flow.Flow<T>

public typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>

/** Throws the collecting coroutine's CancellationException once it is no longer active. */
internal suspend fun FlowCollector<*>.ensureActive(): Unit = currentCoroutineContext().ensureActive()
