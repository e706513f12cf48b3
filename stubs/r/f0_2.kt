// Stand-in for an outside merged lambda (outside code): the action of a flow's catch.
package r

import kotlinx.coroutines.flow.FlowCollector

interface f0_2 {
    /** Handles the failure of the upstream flow, emitting to collector if it wants. */
    suspend fun f(collector: FlowCollector<Any?>, cause: Throwable)
}
