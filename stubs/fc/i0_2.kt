// Stand-in for kotlinx.coroutines' internal flow helpers (library-internal type): safe action call and catch.
package fc

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

object i0_2 {
    /**
     * Runs a completion action on collector. If the action fails with another exception than
     * [cause], cause is attached to it as suppressed before it is rethrown.
     */
    @JvmStatic
    suspend fun c(
        collector: FlowCollector<Any?>,
        action: suspend (FlowCollector<Any?>, Throwable?) -> Unit,
        cause: Throwable?,
    ) {
        try {
            action(collector, cause)
        } catch (e: Throwable) {
            if (cause != null && cause !== e) e.addSuppressed(cause)
            throw e
        }
    }

    /**
     * Collects flow into collector and returns the exception the flow itself failed with, or null
     * when it completed. Failures of collector, and cancellation, are rethrown.
     */
    @JvmStatic
    suspend fun f(flow: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
        var downstreamFailure: Throwable? = null
        try {
            flow.collect { value ->
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    downstreamFailure = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            if (e === downstreamFailure) throw e
            if (e is kotlinx.coroutines.CancellationException && !currentCoroutineContext().isActive) throw e
            return e
        }
        return null
    }
}
