package app.bridge

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collect

/**
 * Suspending block run by launch or runBlocking: [index] selects the work and [captured] holds the
 * state captured when the block was created.
 */
class CoroutineTask(
    private val captured: Any?,
    completion: Continuation<*>?,
    private val index: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(arg: Any?): Any? {
        when (index) {
            1 -> {
                // The monitor's status job: each availability event becomes the current status and
                // is then handed to the event flow's collectors.
                val monitor = captured as CameraStatusMonitor
                monitor.events.collect { event ->
                    monitor.statusFlow.value = event
                    monitor.eventFlow.emit(event)
                }
                return Unit
            }
            // Waits, on the caller's thread, until the provider has loaded its features.
            11 -> return (captured as camera.CameraFeatureProvider).ready.await()
            else -> throw UnsupportedOperationException("gap")
        }
    }
}
