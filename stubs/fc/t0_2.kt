// Stand-in for kotlinx.coroutines' internal throwing collector (library-internal type).
package fc

import kotlinx.coroutines.flow.FlowCollector

/** A collector for an action that runs after its flow failed: any emit rethrows the failure. */
class t0_2(@JvmField val e: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw e
    }
}
