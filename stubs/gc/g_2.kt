// Stand-in for kotlinx-coroutines' channel-flow operator (library-internal type): collects its upstream straight into a collector.
package gc

import kotlinx.coroutines.flow.FlowCollector

abstract class g_2 {
    /** Collects the operator's upstream into the collector without a channel. */
    abstract suspend fun d(collector: FlowCollector<Any?>)
}
