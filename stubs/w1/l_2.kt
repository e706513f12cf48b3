// Stand-in for AndroidX DataStore's data-flow lambdas (library-internal): kind 0 counts a new collector (onStart), kind 2 reads the state.
package w1

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import store.StoreCore

class l_2(private val store: StoreCore, completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            store.collectors.incrementAndGet()
            Unit
        }
        else -> store.cache.currentState()
    }

    /** The onStart action of the data flow. */
    suspend fun g(collector: FlowCollector<Any?>) {
        invoke(collector)
    }
}
