// Stand-in for androidx.window's channel-backed layout consumer (outside code): offers each value to the producer.
package callbacks

import java.util.function.Consumer
import kotlinx.coroutines.channels.ProducerScope

class ChannelConsumer(private val kind: Int, private val producer: ProducerScope<Any?>) : Consumer<Any?> {
    override fun accept(value: Any?) {
        producer.trySend(value)
    }
}
