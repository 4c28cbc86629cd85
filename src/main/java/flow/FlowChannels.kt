package flow

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import flow.internal.cancelConsumed
import flow.internal.ensureActive

/**
 * Emits all elements received from [channel] and cancels the channel afterwards.
 */
public suspend fun <T> FlowCollector<T>.emitAll(channel: ReceiveChannel<T>): Unit =
    emitAllImpl(this, channel, true)

/**
 * Emits every element received from [channel] into [collector]. When [consume] is set,
 * the channel is cancelled once the loop ends, with the failure as cause if there was one.
 */
private suspend fun <T> emitAllImpl(
    collector: FlowCollector<T>,
    channel: ReceiveChannel<T>,
    consume: Boolean
) {
    // Fails before taking anything from the channel if the collecting coroutine is already
    // cancelled.
    collector.ensureActive()
    var cause: Throwable? = null
    try {
        for (element in channel) {
            collector.emit(element)
        }
    } catch (e: Throwable) {
        // Kept so the finally block cancels the channel with this failure as cause, then rethrown
        // unchanged.
        cause = e
        throw e
    } finally {
        if (consume) channel.cancelConsumed(cause)
    }
}
