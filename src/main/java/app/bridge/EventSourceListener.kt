package app.bridge

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of an event source: [kind] 1 delivers to an [EventChannel], kind 3 to an
 * [app.capture.CaptureSource].
 */
class EventSourceListener(private val kind: Int, private val target: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> (target as EventChannel).onEvent(value)
            else -> (target as app.capture.CaptureSource).onEvent(value)
        }
    }
}
