/*
 * Runs one of seventeen suspend bodies, chosen by kind, using up to three captured values plus the
 * invoke argument. The bodies cover camera shutdown and opening, launching a share intent,
 * preference reads and writes, a serial processing loop, channel sends, shared-flow start
 * strategies, channel-flow production, layout callbacks, camera-set updates, request submission,
 * queue clearing, and data-store reads and update messages. Each branch casts the captured slots
 * to the types it expects, so the constructor used and the kind must agree with the branch.
 * Branches that take a scope, collector or producer receive it through p1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)

package app.bridge

import q8.y_2 as ActorHolder
import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import backend.LayoutBackend
import callbacks.ChannelConsumer
import camera.CameraErrorCode
import camera.CameraIds
import executors.InlineExecutor
import k.r0_2 as ShareLauncher
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import prefs.PreferenceEdit
import prefs.PreferenceStore
import r.g0_2 as CameraPresenceSource
import a3.o_2 as PruningProcessingQueue
import pa.q_2 as ErrorReporter
import requests.ParameterSet
import requests.PendingRequests
import requests.RequestOptions
import requests.RequestProcessor
import aa.a_2 as ShareRequest
import aa.d_2 as ShareStatus
import w1.m_2 as CompletionLambda
import w1.d_2 as DataState
import store.FailedState
import store.FinalState
import store.StoreCore
import w1.l_2 as StoreLambda
import w1.p0_2 as StoreState
import store.UninitializedState
import store.UpdateMessage
import support.ErrorCodes
import kotlinx.coroutines.guava.await
import util.CounterBox
import util.FlowWrapper
import window.LayoutInfoTracker
import window.UnregisterAction

/** Several suspend lambda bodies in one class; [kind] picks the body that runs. */
class SwitchingSuspendLambda(
  val kind: Int,
  var capturedA: Any?,
  var capturedB: Any?,
  val capturedC: Any?,
) : suspend (Any?) -> Any? {

  /**
   * Leaves capturedA null and takes kind as the last argument, unlike the primary constructor.
   */
  constructor(capturedB: Any?, capturedC: Any?, kind: Int) :
    this(kind, null, capturedB, capturedC)

  /**
   * Leaves both capturedA and capturedB null.
   */
  constructor(capturedC: Any?, kind: Int) :
    this(kind, null, null, capturedC)

  constructor(capturedA: Any?, capturedB: Any?, capturedC: Any?, kind: Int) :
    this(kind, capturedA, capturedB, capturedC)

  /**
   * Kind 17 matches none of the numbered branches, so invoke runs the else branch, which expects
   * the store in capturedB and the transform in capturedC.
   */
  constructor(store: StoreCore, transform: suspend (Any?) -> Any?) :
    this(17, null, store, transform)

  @Suppress("CyclomaticComplexMethod")
  override suspend fun invoke(p1: Any?): Any? {
    // Any kind other than 0 to 16 falls through to the else branch.
    return when (kind) {
      0 -> {
        val backend = capturedC as Camera2Backend
        // Takes the handle collection while holding backend.lock; the loop below then awaits each
        // handle outside the lock.
        val handles = synchronized(backend.lock) { backend.cameraHandles }
        for (handle in handles) {
          Log.d("CXCP", "Camera2Backend#shutdownAsync: Awaiting closure from " + handle)
          // A handle that fails to close is only logged, and shutdown continues with the rest.
          if (!handle.awaitClosure()) {
            Log.w("CXCP", "Failed to await closure from " + handle + "!")
          }
        }
        Log.d("CXCP", "Camera2Backend#shutdownAsync: Closing all cameras (if any)")
        val deviceManager = backend.deviceManager
        // Marks the owner closed before the close-all request is queued.
        deviceManager.owner.state.closed.complete(Unit)
        val request = CloseAllRequest()
        val done = request.done
        // If the request cannot be queued, done is completed here so that the await below does not
        // suspend forever.
        if (deviceManager.requestQueue.channel.trySend(request).isFailure) {
          Log.e("CXCP", "Camera close all request failed!")
          done.complete(Unit)
        }
        // Suspends until the close-all request signals that it has finished.
        done.await()
        Unit
      }
      1 -> {
        val flow = (capturedA as ActorHolder).payload as Flow<Any?>
        // Forwards every element of the holder's flow to a collector built from the captured
        // string and job group.
        flow.collect(CombinedSuspendFunction(0, capturedB as String, capturedC as ScopedJobGroup))
        Unit
      }
      2 -> {
        val callback = capturedC as OpenOptions
        val cameraId = capturedB as String
        try {
          (capturedA as CameraStreamLoader).handler.openCamera(cameraId, callback)
        } catch (e: Exception) {
          Log.w("CXCP", "Failed to open " + CameraIds.describe(cameraId), e)
          val errorCode = ErrorCodes.codeOf(e)
          // The callback hears of the failure only when the exception maps to a nonzero error
          // code; the branch itself always returns null.
          if (errorCode != 0) {
            callback.onError(null, CameraFailure(FailureKind.CAMERA2_EXCEPTION, CameraErrorCode(errorCode), e, 2))
          }
          ErrorCodes.codeOf(e)
        }
        null
      }
      3 -> {
        val request = capturedB as ShareRequest
        val reporter = request.reporter as ErrorReporter
        val delegate = request.delegate as MultiHandler
        val sharer = capturedA as ShareLauncher
        try {
          // Builds the intent on the sharer's dispatcher before it is delivered.
          val intent = withContext(
            sharer.dispatcher,
            TaskSuspendLambda(sharer, capturedC as Map<*, *>, null, 5) as suspend CoroutineScope.() -> Any?,
          ) as Intent
          ShareLauncher.deliver(sharer, intent)
        } catch (e: kotlinx.coroutines.CancellationException) {
          // Cancellation is rethrown so that a cancelled share is not reported as a failed one.
          throw e
        } catch (e: Throwable) {
          // On any other failure the status is marked done and its pending entry cleared before
          // the error is reported.
          val status = delegate.secondary as ShareStatus
          status.done.set(true)
          status.pending = null
          reporter.report("Share failed", e.message, e)
        }
        Unit
      }
      4 -> {
        val preferences = (capturedA as PreferenceStore).dataStore.data.firstOrNull()
        // Returns the captured default when the data flow ends with no snapshot or when the key is
        // absent.
        preferences?.get(capturedB as Preferences.Key<Any>) ?: capturedC
      }
      5 -> (capturedA as PreferenceStore).dataStore.edit(
        PreferenceEdit(capturedB as Preferences.Key<*>, capturedC as Long, null, 0),
      )
      6 -> {
        val scope = p1 as CoroutineScope
        val queue = capturedC as PruningProcessingQueue
        val pending = queue.pending as ArrayDeque<Any?>
        val current = Ref.ObjectRef<Job?>()
        var failure: Throwable? = null
        // Each pass waits in select for a new item from the channel or for the running job to
        // finish, then starts the head of pending if nothing is running, so at most one item is
        // processed at a time.
        while (scope.isActive) {
          try {
            select<Any?> {
              queue.channel.onReceive(TaskSuspendLambda(queue, null, 7) as suspend (Any?) -> Any?)
              // The join clause exists only while a job is running; when none is, select waits on
              // the channel alone.
              current.element?.onJoin(JoinLambda(current, null, 1))
            }
          } catch (e: kotlinx.coroutines.CancellationException) {
            Log.d("CXCP", "PruningProcessingQueue: Scope cancelled")
            break
          } catch (e: Throwable) {
            Log.e("CXCP", "Encountered exception during processing", e)
            // The failure is kept so that finishProcessing runs before it is rethrown.
            failure = e
            break
          }
          // Start the next queued item once nothing is running.
          if (!pending.isEmpty() && current.element == null) {
            val next = pending.first()
            val job = scope.launch(block = AvailabilityCoroutine(6, queue, next) as suspend CoroutineScope.() -> Unit)
            // An item whose job is already cancelled stays in pending and ends the loop.
            if (job.isCancelled) {
              Log.i("CXCP", "Unable to process " + next + " due to Job cancellation")
              break
            }
            // The item is removed only after its job has started. For example, pending [a, b] with
            // no current job launches a, leaves [b], and the next select can then wait on a.
            pending.removeFirst()
            current.element = job
          }
        }
        // Runs once on every exit from the loop, whether by scope end, cancellation or failure.
        PruningProcessingQueue.finishProcessing(queue, failure)
        if (failure != null) {
          throw failure
        }
        null
      }
      7 -> {
        // A failed send is turned into a closed ChannelResult that carries its exception, rather
        // than being thrown to the caller.
        val outcome = runCatching { (capturedB as SendChannel<Any?>).send(capturedC) }
        ChannelResult<Unit>(
          if (outcome.isFailure) ChannelResult.Closed(outcome.exceptionOrNull()) else Unit,
        )
      }
      8 -> {
        val shared = capturedC as MutableSharedFlow<Any?>
        when (p1 as SharingCommand) {
          SharingCommand.START -> (capturedB as Flow<Any?>).collect(shared)
          SharingCommand.STOP -> Unit
          // Clears the replay cache; plain STOP keeps it.
          SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> shared.resetReplayCache()
        }
        Unit
      }
      9 -> {
        val upstream = capturedB as Flow<Any?>
        val shared = capturedC as MutableSharedFlow<Any?>
        val started = capturedA as SharingStarted
        // Eagerly collects at once. Lazily first suspends until the subscription count satisfies
        // the predicate. Any other strategy drives collection through its command flow.
        if (started === SharingStarted.Eagerly) {
          upstream.collect(shared)
        } else if (started === SharingStarted.Lazily) {
          shared.subscriptionCount.first(PredicateLambda(2, null, 1))
          upstream.collect(shared)
        } else {
          val action = SwitchingSuspendLambda(8, null, upstream, shared)
          started.command(shared.subscriptionCount)
            .distinctUntilChanged()
            .collectLatest { action(it) }
        }
        Unit
      }
      10 -> {
        val scope = p1 as CoroutineScope
        val collector = capturedB as FlowCollector<Any?>
        val channelFlow = capturedC as ChannelFlow<Any?>
        val capacity =
          if (channelFlow.capacity == Channel.OPTIONAL_CHANNEL) Channel.BUFFERED else channelFlow.capacity
        val channel = Channel<Any?>(capacity, channelFlow.onBufferOverflow)
        val producer = ProducerCoroutine(scope.newCoroutineContext(channelFlow.context), channel)
        // With ATOMIC start the producer body begins even if the scope is cancelled before it is
        // dispatched.
        producer.start(CoroutineStart.ATOMIC, producer, AvailabilityCoroutine(7, channelFlow, null) as suspend (Any?) -> Unit)
        // Emits everything the producer sends until its channel closes.
        collector.emitAll(producer)
        Unit
      }
      11 -> {
        val tracker = capturedB as LayoutInfoTracker
        val producer = p1 as ProducerScope<Any?>
        val listener = ChannelConsumer(2, producer)
        (tracker.backend as LayoutBackend).registerLayoutCallback(capturedC as Activity, InlineExecutor(0), listener)
        // Keeps the callback registered until the producer closes, then unregisters the same
        // listener.
        producer.awaitClose(UnregisterAction(0, tracker, listener))
        Unit
      }
      12 -> {
        val firstSet = capturedC as Ref.BooleanRef
        val source = capturedB as CameraPresenceSource
        val cameras = p1 as List<*>
        Log.d("PipePresenceSrc", "Flow emitted new camera set: " + cameras.joinToString())
        if (!(source.monitoring as AtomicBoolean).get()) {
          Log.d("PipePresenceSrc", "Ignoring camera update because monitoring is stopped.")
        } else if (!firstSet.element) {
          source.publish(cameras, null)
        } else {
          Log.i("PipePresenceSrc", "Handling first camera set, triggering fresh query.")
          source.queryCameras().await()
          firstSet.element = false
        }
        Unit
      }
      // Submits the requests with their options and returns the awaited result of the pipeline's
      // deferred.
      13 -> ((capturedA as RequestProcessor).pipeline
        .submit(capturedB as List<*>, capturedC as RequestOptions) as Deferred<*>).await()
      14 -> ((capturedA as RequestProcessor).pipeline
        .setParameters(capturedB as ParameterSet, capturedC as Map<*, *>) as Deferred<*>).await()
      15 -> {
        val requests = capturedC as PendingRequests
        // Clears the queue under the mutex so that other users of that mutex do not run while
        // items are being removed.
        requests.mutex.withLock {
          // Drop everything still queued.
          while (!requests.queue.isEmpty()) {
            requests.queue.poll()
          }
        }
        Unit
      }
      16 -> {
        val collector = p1 as FlowCollector<Any?>
        val store = capturedC as StoreCore
        // Reads the current state on the store scope's context before deciding what to emit.
        val state = withContext(store.scope.coroutineContext, StoreLambda(store, null, 2)) as StoreState
        when (state) {
          is DataState -> collector.emit(state.value)
          is UninitializedState -> error(
            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542",
          )
          is FailedState -> throw state.error
          is FinalState -> return Unit
        }
        // A final state has already returned without emitting; otherwise the current value has
        // been emitted, and later values come from the cache's state flow, filtered and checked
        // against this state.
        val updates = MultiHandler(26, StoreLambda(store, null, 0), store.cache.stateFlow)
        val filtered = MultiHandler(29, updates, FilterLambda(2, null, 5))
        val fromCurrent = MultiHandler(filtered, TaskSuspendLambda(state, null, 14) as suspend (Any?) -> Boolean)
        val values = FlowWrapper(3, fromCurrent)
        collector.emitAll(MultiHandler(25, values, CompletionLambda(store, null)))
        Unit
      }
      else -> {
        // Queues an update carrying the transform, an ack, the current cached state and the
        // caller's context, then waits on the ack for the result.
        val scope = p1 as CoroutineScope
        val store = capturedB as StoreCore
        val ack = CompletableDeferred<Any?>()
        val message = UpdateMessage(
          capturedC as suspend (Any?) -> Any?,
          ack,
          store.cache.currentState(),
          scope.coroutineContext,
        )
        val actor = store.writeActor
        // A closed channel rethrows its close cause, or a ClosedSendChannelException when it
        // closed normally; any other failed send makes check throw IllegalStateException.
        check(
          (actor.messages as SendChannel<Any?>).trySend(message)
            .onClosed { throw it ?: ClosedSendChannelException("Channel was closed normally") }
            .isSuccess,
        )
        // Only the first pending message starts the consumer.
        if (((actor.counter as CounterBox).count as AtomicInteger).getAndIncrement() == 0) {
          (actor.scope as CoroutineScope).launch(block = AvailabilityCoroutine(16, actor, null) as suspend CoroutineScope.() -> Unit)
        }
        // The caller resumes with whatever the consumer completes the ack with.
        ack.await()
      }
    }
  }
}
