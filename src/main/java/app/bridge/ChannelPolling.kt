package app.bridge

import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Receives from a channel without suspending, for Java code: [ReceiveChannel.tryReceive] returns
 * a value class, whose members Java cannot name.
 */
object ChannelPolling {
    /** Returned by [poll] when no element is waiting or the channel is closed. */
    @JvmField
    val EMPTY = Any()

    /** The next waiting element, or [EMPTY]. */
    @JvmStatic
    fun poll(channel: ReceiveChannel<*>): Any? {
        val result = channel.tryReceive()
        return if (result.isSuccess) result.getOrThrow() else EMPTY
    }
}
