// Stand-in for kotlinx.coroutines' producer coroutine (library-internal type): a coroutine that owns its channel.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package channels

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelCoroutine
import kotlinx.coroutines.channels.ProducerScope

/**
 * Runs a producer body that sends into [channel], while collectors receive from this coroutine.
 * The channel is closed when the body completes, and closed with the cause when it fails or is
 * cancelled, so a collector ends with the producer.
 */
class ProducerCoroutine<E>(parentContext: CoroutineContext, channel: Channel<E>) :
    ChannelCoroutine<E>(parentContext, channel, true, true), ProducerScope<E> {

    override fun onCompleted(value: Unit) {
        _channel.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        _channel.close(cause)
    }
}
