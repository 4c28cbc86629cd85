package flow.internal

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/** Cancels a consumed channel, with the consumer's failure (if any) as the cause. */
internal fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?) {
    cancel(cause?.let { it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", it) })
}

/** Throws the collecting coroutine's CancellationException once it is no longer active. */
internal suspend fun FlowCollector<*>.ensureActive(): Unit = currentCoroutineContext().ensureActive()
