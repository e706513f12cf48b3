// Stand-in for kotlinx.coroutines' internal safe collector (library-internal type).
package gc

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/** Passes values to collector in the collecting context until released by [k]. */
class r_2(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val collectContext: CoroutineContext,
) : FlowCollector<Any?> {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Emission after the collector was released" }
        collector.emit(value)
    }

    /** Releases the collector; later emissions fail. */
    fun k() {
        released = true
    }
}
