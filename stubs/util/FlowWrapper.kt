// Stand-in for DataStore's state-to-value flow mapping (outside code).
package util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import w1.d_2 as DataState
import store.FailedState

@Suppress("UNCHECKED_CAST")
class FlowWrapper(private val kind: Int, private val upstream: Any?) : Flow<Any?> {
    /**
     * A FinalState hits the error branch here; DataStore throws its cause.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (upstream as Flow<Any?>).collect { state ->
            when (state) {
                is FailedState -> throw state.error
                is DataState -> collector.emit(state.value)
                else -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
        }
    }
}
