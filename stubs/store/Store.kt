// Stand-in for AndroidX DataStore's internal store core, states, messages and lambdas (library-internal types).
package store

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import app.bridge.AvailabilityCoroutine
import app.holder.StateHolder
import util.CounterBox
import w1.d_2 as DataState
import w1.l_2 as StoreLambda
import w1.m_2 as CompletionLambda
import w1.p0_2 as StoreState

/** The store state is DataStore's own state type; DataState is its data state. */


class FailedState(val error: Throwable, version: Int) : StoreState(version)

class FinalState(val cause: Throwable) : StoreState(Int.MAX_VALUE)

object UninitializedState : StoreState(-1)

/** A message to the store's write actor. */
open class StoreMessage

class UpdateMessage(
    val transform: suspend (Any?) -> Any?,
    val ack: CompletableDeferred<Any?>,
    val lastState: StoreState,
    val callerContext: CoroutineContext,
) : StoreMessage()

class StoreCore(val scope: CoroutineScope) {
    class StateCache {
        val stateFlow = MutableStateFlow<StoreState>(UninitializedState)

        fun currentState(): StoreState = stateFlow.value
    }

    /**
     * The write actor: its scope, the consumer of each message, the message channel and the count
     * of messages not yet consumed. The consumer loop reads the same values as a StateHolder.
     */
    class WriteActor(scope: CoroutineScope, consumer: Any?, val messages: Channel<Any?>, count: AtomicInteger) :
        StateHolder(scope, consumer, messages, CounterBox(count)) {
        val scope: CoroutineScope get() = first as CoroutineScope
        val counter: CounterBox get() = fourth as CounterBox
    }

    val cache = StateCache()
    val writeActor = WriteActor(scope, AvailabilityCoroutine(15, this, null), Channel(Channel.UNLIMITED), AtomicInteger(0))
    val collectors = AtomicInteger(0)

    companion object {
        /**
         * Handles one message of the write actor. An update runs its transform on the current
         * value, stores the result as the next version and completes the ack with it, or with the
         * transform's failure.
         */
        @JvmStatic
        suspend fun handleMessage(store: StoreCore, message: StoreMessage) {
            val update = message as UpdateMessage
            try {
                val current = store.cache.currentState()
                val value = update.transform((current as? DataState)?.value)
                store.cache.stateFlow.value = DataState(value, current.a + 1)
                update.ack.complete(value)
            } catch (e: Throwable) {
                update.ack.completeExceptionally(e)
            }
        }
    }
}

/** The data-flow lambdas are DataStore's own lambda classes. */

