// Stand-in for AndroidX DataStore's data-flow completion lambda (library-internal): the collector count goes down again.
package w1

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import store.StoreCore

class m_2(private val store: StoreCore, completion: Continuation<*>?) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        store.collectors.decrementAndGet()
    }

    /** The onCompletion action of the data flow. */
    suspend fun f(collector: FlowCollector<Any?>, cause: Throwable?) {
        invoke(collector, cause)
    }
}
