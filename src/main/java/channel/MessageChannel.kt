/*
 * Wraps a kotlinx Channel so Java code gets plain return values instead of a ChannelResult.
 */
package channel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException

/**
 * Faces a kotlinx Channel for Java callers.
 */
class MessageChannel(private val channel: Channel<Any?>) {
    /**
     * Queues message without suspending. Answers the message when queued, a ClosedResult when the
     * channel is closed (its cause null when closed normally), or else a FailedResult.
     */
    fun trySend(message: Any?): Any? {
        val result = channel.trySend(message)
        return when {
            result.isSuccess -> message
            // On a normal close, kotlinx reports a ClosedSendChannelException. It is mapped to
            // null here, so only a real close cause is passed on.
            result.isClosed -> ClosedResult(result.exceptionOrNull()?.takeUnless { it is ClosedSendChannelException })
            else -> FailedResult()
        }
    }

    suspend fun receive(): Any? = channel.receive()

    /**
     * Answers false when the channel was already closed before this call.
     */
    fun close(cause: Throwable?): Boolean = channel.close(cause)
}
