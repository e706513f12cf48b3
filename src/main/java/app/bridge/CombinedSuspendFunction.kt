/*
 * Implements one flow collector whose emit picks its behaviour from kind, and reads first and
 * second as different types in each branch. Kind 0 completes the waiters of a ScopedJobGroup, and
 * kind 1 feeds connection events into a Reconnector and a ConnectionManager. Kinds 2 and 3 end
 * collection by throwing the value from gc.a_2(this), and any other kind runs an action and then
 * forwards.
 */
package app.bridge

import camera.CameraAvailability
import camera.ConnectionState
import camera.ErrorInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// One collector class shared by several flows; kind selects the behaviour.
class CombinedSuspendFunction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(event: Any?) {
        // The casts below assume the constructor arguments match kind, so a mismatched pairing
        // throws ClassCastException on the first emit.
        when (kind) {
            0 -> {
                // Notifies every listener once the awaited camera id shows up.
                val avail = event as CameraAvailability
                // Events for other camera ids are ignored, and matching ones complete every waiter
                // in the group.
                if (avail.id == first as String) {
                    android.util.Log.d(
                        "CXCP",
                        CameraAvailability.describe(avail.id) + " has become available! Notifying listeners..."
                    )
                    for (waiter in (second as ScopedJobGroup).waiters) {
                        waiter.complete(Unit)
                    }
                }
                return Unit
            }
            1 -> {
                when (val evt = event as ConnectionEvent) {
                    is Connected -> {
                        val reconnector = (first as Ref.ObjectRef<*>).element as Reconnector
                        val connSession = evt.session
                        // The state check and the session assignment share reconnector.lock, so
                        // when the state is CLOSING or CLOSED the new session is dropped and no
                        // WatchJob starts.
                        synchronized(reconnector.lock) {
                            if (reconnector.state != ReconnectorState.CLOSING &&
                                reconnector.state != ReconnectorState.CLOSED
                            ) {
                                reconnector.session = connSession
                                reconnector.scope.launch { WatchJob(reconnector, 0).run() }
                            }
                        }
                    }
                    is RetryEvent -> ((first as Ref.ObjectRef<*>).element as Reconnector).retry()
                    is DisconnectedEvent -> {
                        ((first as Ref.ObjectRef<*>).element as Reconnector).retry()
                        val manager = second as ConnectionManager

                        val error = evt.error
                        synchronized(manager.lock) {
                            // A closed manager is left unchanged. Otherwise a null error sets
                            // IDLE, codes 6, 1 or 2 set DISCONNECTED, and any other code (for
                            // example 3) sets ERROR, with the error kept in lastError.
                            if (!manager.isClosed()) {
                                if (error != null) {
                                    manager.lastError = error
                                    if (error.code == 6 || error.code == 1 || error.code == 2) {
                                        manager.state = ConnectionState.DISCONNECTED
                                        android.util.Log.d("CXCP", "$manager is disconnected")
                                    } else {
                                        manager.state = ConnectionState.ERROR
                                        android.util.Log.d("CXCP", "$manager encountered error: " + ErrorInfo.describe(error.code))
                                    }
                                } else {
                                    manager.state = ConnectionState.IDLE
                                }
                                // This runs in every non-closed case, after the state is set and
                                // still under manager.lock.
                                manager.statusNotifier.notifyChanged()
                                manager.scheduleReconnect()
                            }
                        }
                    }
                }
                return Unit
            }
            2 -> {
                // Passes values on while the condition holds, then aborts the flow.
                if (!(first as Condition).test(event)) {
                    // The value that fails the condition is never passed to second.
                    throw gc.a_2(this)
                }
                return (second as kotlinx.coroutines.flow.FlowCollector<Any?>).emit(event)
            }
            3 -> {
                // Keeps the first matching value and aborts the flow.
                if ((first as suspend (Any?) -> Any?)(event) as Boolean) {
                    (second as Ref.ObjectRef<Any?>).element = event
                    // The match is stored before the throw, so it stays readable in the ObjectRef
                    // after collection ends.
                    throw gc.a_2(this)
                }
                return Unit
            }
            else -> {
                // Runs the action on each value before passing it on.
                (second as SwitchingSuspendLambda).invoke(event)
                // The action sees each value before the downstream collector does.
                return (first as kotlinx.coroutines.flow.FlowCollector<Any?>).emit(event)
            }
        }
    }
}
