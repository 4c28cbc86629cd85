package flow.internal

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

/** Cancels a consumed channel, with the consumer's failure (if any) as the cause. */
internal fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?) {
    cancel(cause?.let { it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", it) })
}
