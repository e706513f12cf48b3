/*
 * Adapts many different suspending jobs to one `suspend (Any?) -> Any?` function, choosing the job
 * by the integer case number given at construction. Cases 0 to 2 register a camera availability
 * callback on a `ProducerScope`, keep the producer open until it is closed, and then unregister
 * through `AvailabilityUnregister`. The other cases forward a value to a collector, handler, store
 * or deferred, or run a `DataStore` edit under a re-entrancy guard. The last case drains a channel
 * into another `AvailabilityCoroutine`, so instances can chain into each other. Each case casts
 * `receiver`, `capturedArg` and `arg` to the types it expects, so the values must match the case
 * number or a `ClassCastException` is thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.bridge

import android.hardware.camera2.CameraManager
import android.os.Build
import android.util.Log
import app.capture.CaptureSource
import util.CounterBox
import app.datastore.InitializerApi
import store.StoreCore
import store.StoreMessage
import w1.d_2 as DataState
import app.feature.FeatureCombinationQuery
import app.holder.StateHolder
import androidx.datastore.preferences.core.edit
import javax.inject.Provider
import app.query.FeatureQueryContext
import a3.o_2 as PruningProcessingQueue
import app.session.CameraGraphSession
import app.session.StreamFormat
import app.snapshot.SessionSnapshot
import app.storage.JavaDataStorage
import cameraconfig.CameraCallbackConfig as CameraThreads
import app.util.DebugLog
import app.util.MigrationRunner
import app.util.ResultForwarding
import app.worker.PruningQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspending block shared by several callers: [caseId] selects the work, while [receiver] and
 * [capturedArg] hold the state captured when the block was created.
 */
@Suppress("UNCHECKED_CAST")
class AvailabilityCoroutine(
    private val caseId: Int,
    private val receiver: Any?,
    private val capturedArg: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Most cases return `Unit`. Case 11 returns a Boolean, case 5 returns the result of the
     * `DataStore` edit, and case 14 returns whatever the transform gives. Case 3 returns null when
     * the command type has no branch.
     */
    override suspend fun invoke(arg: Any?): Any? {
        when (caseId) {
            0 -> {
                val holder = receiver as StateHolder
                val threads = holder.second as CameraThreads
                // The producer stays open until `awaitClose` below, so the callback can keep
                // sending availability events into it for the whole collection.
                val producer = arg as ProducerScope<Any?>
                val callback = CameraAvailabilityCallback(producer)
                val manager = (holder.first as Provider<*>).get() as CameraManager
                // On API 28 and later the callback runs on the lazily created executor. Older
                // releases only accept a `Handler`, so the camera handler is used there instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    CameraManagerCompat.registerAvailabilityCallback(manager, threads.lazyExecutor.value as Executor, callback)
                } else {
                    manager.registerAvailabilityCallback(callback, threads.cameraHandler())
                }
                // This suspends until the producer is closed or cancelled, and only then runs the
                // unregister action. Without it the block would return at once and the callback
                // would stay registered on the manager.
                producer.awaitClose(AvailabilityUnregister(1, manager, callback))
                return Unit
            }
            1 -> {
                val monitor = receiver as CameraStatusMonitor
                val threads = monitor.config
                val producer = arg as ProducerScope<Any?>
                val callback = CameraStateCallback(producer, monitor)
                val manager = monitor.cameraManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    CameraManagerCompat.registerAvailabilityCallback(manager, threads.lazyExecutor.value as Executor, callback)
                } else {
                    manager.registerAvailabilityCallback(callback, threads.cameraHandler())
                }
                // The unregister action here is given the monitor instead of the manager, using
                // variant 2 of `AvailabilityUnregister`.
                producer.awaitClose(AvailabilityUnregister(2, monitor, callback))
                return Unit
            }
            2 -> {
                val holder = receiver as CameraSessionHolder
                val producer = arg as ProducerScope<Any?>
                val callback = CameraStateCallback(holder, producer)
                val manager = holder.cameraManagerProvider.get() as CameraManager
                // Unlike cases 0 and 1, this case always registers through the handler, whatever
                // the API level.
                manager.registerAvailabilityCallback(callback, holder.threads.cameraHandler())
                // The cached ids are read under the holder's lock so that the read cannot
                // interleave with a concurrent writer of `cameraIds`.
                val cached = synchronized(holder.lock) {
                    holder.cameraIds
                }
                // A cached list is sent straight away. Otherwise the ids are queried, and if the
                // query yields null nothing is sent until the callback fires.
                if (cached != null) {
                    CameraSessionHolder.sendCameraIds(producer, cached)
                } else {
                    val list = holder.queryCameraIds()
                    if (list != null) {
                        CameraSessionHolder.sendCameraIds(producer, list)
                    }
                }
                producer.awaitClose(AvailabilityUnregister(3, manager, callback))
                return Unit
            }
            3 -> {
                val command = arg as CaptureCommand
                val handler = receiver as CaptureRequestHandler
                // Each command subtype goes to its own handler method. The order of the `is`
                // checks only matters if one subtype extends another.
                when (command) {
                    is CaptureCommandStart -> handler.handleStart(command)
                    is CaptureCommandStop -> handler.handleStop(command)
                    is CaptureCommandUpdate -> handler.handleUpdate(command)
                    is CaptureCommandNoop -> handler.handleNoop(command)
                    else -> {
                        // A command of any other type reaches `failNoBranch`, and if that call
                        // returns, the case ends with null instead of `Unit`.
                        PruningQueue.failNoBranch()
                        return null
                    }
                }
                return Unit
            }
            4 -> {
                (capturedArg as Flow<Any?>).collect(EventSourceListener(1, receiver as EventChannel))
                return Unit
            }
            5 -> {
                val storage = capturedArg as JavaDataStorage
                val editing = storage.editing
                // A nested `edit()` made from inside an edit callback on the same storage is
                // rejected before the flag is set. The check therefore fails only on re-entry, not
                // on the first call.
                check(editing.get() != true) {
                    "Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. "
                }
                editing.set(true)
                try {
                    // The caller's block is wrapped as variant 6 of `TaskSuspendLambda` so that it
                    // can be passed as the `MutablePreferences` edit action.
                    return storage.store.edit(TaskSuspendLambda(receiver as (Any?) -> Any?, null, 6) as suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit)
                } finally {
                    // The flag is cleared in `finally`, so a failed or cancelled edit does not
                    // leave the storage marked as editing and block every later edit.
                    editing.set(false)
                }
            }
            6 -> {
                val item = capturedArg
                Log.d("CXCP", "PruningProcessingQueue: Processing $item")
                // The queue's processor is run as another `AvailabilityCoroutine`, so the work
                // done for the item depends on that processor's own case number.
                val processor = (receiver as PruningProcessingQueue).processor as AvailabilityCoroutine
                processor.invoke(item)
                return Unit
            }
            7 -> {
                (receiver as kotlinx.coroutines.flow.internal.ChannelFlow<Any?>).collectToFun.invoke(arg as ProducerScope<Any?>)
                return Unit
            }
            8 -> {
                (receiver as gc.g_2).d(arg as FlowCollector<Any?>)
                return Unit
            }
            9 -> {
                (receiver as FlowCollector<Any?>).emit(arg)
                return Unit
            }
            10 -> {
                (capturedArg as Flow<Any?>).collect(EventSourceListener(3, receiver as CaptureSource))
                return Unit
            }
            11 -> {
                val session = (capturedArg as FeatureQueryContext).session as CameraGraphSession
                val query = receiver as FeatureCombinationQuery
                val config = query.sessionConfig
                // The session's closed state and its current snapshot's checker are read together
                // under the session lock, so the checker always comes from a session that was open
                // at that moment.
                val checker = synchronized(session.lock) {
                    check(!session.closed)
                    (session.graph.current.get() as SessionSnapshot).featureChecker
                }
                // A snapshot without a feature checker fails here rather than going on to report a
                // result.
                checkNotNull(checker)
                val result = (checker as FeatureCombinationCheckerImpl).isSupported(config)
                val status = result.status
                // The per-stream description is built only when debug logging for this tag is on,
                // which avoids the mapping work otherwise.
                if (DebugLog.isEnabled("CXCP")) {
                    val streams = query.sessionConfig.outputs.map { output ->
                        output.streams.map { stream ->
                            "size=" + stream.size + ", format=" + StreamFormat.describe(stream.format) + ", dynamicRangeProfile=" + stream.dynamicRangeProfile
                        }
                    }
                    // Status 1 is logged as SUPPORTED, 2 as UNSUPPORTED, and any other value as
                    // UNKNOWN.
                    val label = if (status == 1) "SUPPORTED" else if (status == 2) "UNSUPPORTED" else "UNKNOWN"
                    Log.d(
                        "CXCP",
                        "FeatureCombinationQueryImpl#isSupported: result = " + label +
                            " for sessionParameters = " + query.sessionConfig.sessionParameters +
                            " and streams = " + streams
                    )
                }
                // Only status 1 gives true, so a status of 3, for example, counts as not
                // supported.
                return result.status == 1
            }
            12 -> {
                // The block's result must be a `Deferred`, and its outcome is then passed on to
                // the `CompletableDeferred` held in `receiver`.
                val result = (capturedArg as suspend () -> Any?).invoke()
                ResultForwarding.forward(result as kotlinx.coroutines.Deferred<*>, receiver as kotlinx.coroutines.CompletableDeferred<*>)
                return Unit
            }
            13 -> {
                MigrationRunner.runMigrations(receiver as List<Any?>, arg as InitializerApi)
                return Unit
            }
            14 -> {
                val transform = capturedArg as suspend (Any?) -> Any?
                return transform.invoke((receiver as DataState).value)
            }
            15 -> {
                // The message handling is delegated to a static helper that takes the store
                // explicitly.
                StoreCore.handleMessage(receiver as StoreCore, arg as StoreMessage)
                return Unit
            }
            else -> {
                val actor = receiver as StateHolder
                val remaining = (actor.fourth as CounterBox).count as AtomicInteger
                // The counter must be positive on entry. With a count of 0, the decrement would
                // give -1 and the loop would never reach zero.
                check(remaining.get() > 0)
                // Drain queued messages until every pending one has been consumed.
                do {
                    (actor.first as CoroutineScope).coroutineContext.ensureActive()
                    val consumer = actor.second as AvailabilityCoroutine
                    val channel = actor.third as ReceiveChannel<Any?>
                    // The `ensureActive` check above runs before every receive, so cancelling the
                    // actor's scope stops the loop between messages. For example, a count of 3
                    // processes three messages, with the counter going 3 to 2 to 1 to 0.
                    consumer(channel.receive())
                } while (remaining.decrementAndGet() != 0)
                return Unit
            }
        }
    }
}
