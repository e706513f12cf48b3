/*
 * Tests flow operators and collectors that dispatch on case numbers: completion, start, catch,
 * drop-while and take-while stages built with MultiHandler, and collectors from
 * CombinedSuspendFunction that abort by throwing gc.a_2. SwitchingSuspendLambda cases cover
 * channel sends, sharing commands and start modes, channel flows and a layout callback flow;
 * AvailabilityCoroutine and TaskRunnable cases cover event forwarding, deferred results, scope
 * cancellation and undispatched resumption. Each test feeds plain flows, channels or fakes and
 * checks the emitted values, counters or thrown exceptions. Concurrent tests poll with until,
 * which yields so other coroutines on the runBlocking thread can run.
 */
package app.bridge

import android.app.Activity
import app.capture.CaptureSource
import app.worker.TaskRunnable
import backend.LayoutBackend
import java.util.concurrent.Executor
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import store.FinalState
import store.StoreCore
import w1.d_2 as DataState
import w1.l_2 as StoreLambda
import w1.m_2 as CompletionLambda

/** The exception of type T that the block throws; any other outcome fails the test. */
internal inline fun <reified T : Throwable> thrown(block: () -> Unit): T {
    // Any other throwable is rethrown so the real failure surfaces; returning normally fails the
    // check.
    try { block() } catch (e: Throwable) { if (e is T) return e; throw e }
    throw AssertionError("nothing thrown")
}

@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class FlowJobsTest {
    /**
     * Polls by yielding to other coroutines on the same thread and fails with a timeout after 5000
     * ms.
     */
    private suspend fun until(condition: () -> Boolean) = withTimeout(5000) { while (!condition()) yield() }

    /**
     * Appends every value emitted to it into seen.
     */
    private fun recorder(seen: MutableList<Any?>) = FlowCollector<Any?> { seen.add(it) }

    /**
     * Threshold 0: the states in mh28 are numbered 1 and up, so none are dropped.
     */
    private fun dropNone() = TaskSuspendLambda(DataState(null, 0), null, 14) as suspend (Any?) -> Boolean

    /**
     * The counter starts at 2; completion decrements it after a normal end (to 1) and again after
     * a failure (to 0), and the failure still reaches the caller.
     */
    @Test fun mh24OnCompletionRunsAfterEndAndAfterFailure() = runBlocking<Unit> {
        val store = StoreCore(this)
        store.collectors.set(2)
        assertEquals(listOf<Any?>(1, 2), MultiHandler(25, flowOf(1, 2), CompletionLambda(store, null)).toList())
        assertEquals(1, store.collectors.get())
        val failure = IllegalStateException("upstream")
        assertSame(failure, thrown<IllegalStateException> { MultiHandler(25, flow<Any?> { throw failure }, CompletionLambda(store, null)).toList() })
        assertEquals(0, store.collectors.get())
    }

    /**
     * The start action runs before upstream reads the counter, so upstream sees 1, not 0.
     */
    @Test fun mh25OnStartRunsBeforeUpstream() = runBlocking<Unit> {
        val store = StoreCore(this)
        val upstream = flow<Any?> { emit(store.collectors.get()) }
        assertEquals(listOf<Any?>(1), MultiHandler(26, StoreLambda(store, null, 0), upstream).toList())
    }

    /**
     * The value emitted before the failure is kept, the failure goes to the action, and toList
     * ends normally.
     */
    @Test fun mh26CatchHandsFailureToActionWithoutRethrow() = runBlocking<Unit> {
        val failure = IllegalStateException("e")
        var caught: Throwable? = null
        val action = object : r.f0_2 { override suspend fun f(collector: FlowCollector<Any?>, cause: Throwable) { caught = cause } }
        assertEquals(listOf<Any?>(1), MultiHandler(27, flow<Any?> { emit(1); throw failure }, action).toList())
        assertSame(failure, caught)
    }

    /**
     * With threshold 2, states numbered 1 and 2 are dropped; dropping ends at "c" (3), so "d" (1)
     * passes as well.
     */
    @Test fun mh27DropWhileRunsTaskLambdaPredicate() = runBlocking<Unit> {
        val states = listOf(DataState("a", 1), DataState("b", 2), DataState("c", 3), DataState("d", 1))
        val dropped = MultiHandler(states.asFlowOfAny(), TaskSuspendLambda(DataState("s", 2), null, 14) as suspend (Any?) -> Boolean)
        assertEquals(listOf("c", "d"), dropped.toList().map { (it as DataState).value })
    }

    private fun List<Any?>.asFlowOfAny() = flow<Any?> { forEach { emit(it) } }

    /**
     * Taking stops at the FinalState, so "c" after it never arrives. An abort carrying a different
     * X, here "other", is not treated as this stage's own and is rethrown.
     */
    @Test fun mh28TakeWhileStopsAtFinalStateAndRethrowsForeignAbort() = runBlocking<Unit> {
        val states = listOf(DataState("a", 1), DataState("b", 2), FinalState(RuntimeException()), DataState("c", 3))
        val taken = MultiHandler(29, MultiHandler(states.asFlowOfAny(), dropNone()), FilterLambda(2, null, 5)).toList()
        assertEquals(listOf("a", "b"), taken.map { (it as DataState).value })
        val foreign = MultiHandler(flow<Any?> { throw gc.a_2("other") }, dropNone())
        assertEquals("other", thrown<gc.a_2> { MultiHandler(29, foreign, FilterLambda(2, null, 5)).toList() }.X)
    }

    /**
     * The FinalState makes the collector throw gc.a_2 with X set to the collector itself; values
     * before it were already forwarded.
     */
    @Test fun csf3TakeWhileCollectorAbortsWithItself() = runBlocking<Unit> {
        val seen = mutableListOf<Any?>()
        val collector = CombinedSuspendFunction(2, FilterLambda(2, null, 5), recorder(seen))
        collector.emit(1)
        collector.emit(2)
        assertSame(collector, thrown<gc.a_2> { collector.emit(FinalState(RuntimeException())) }.X)
        assertEquals(listOf<Any?>(1, 2), seen)
    }

    /**
     * 0 does not match, so nothing is stored; 5 matches, is stored in the ref, and the collector
     * aborts with itself.
     */
    @Test fun csf4FirstCollectorStoresMatch() = runBlocking<Unit> {
        val ref = Ref.ObjectRef<Any?>()
        val collector = CombinedSuspendFunction(3, PredicateLambda(2, null, 1), ref)
        collector.emit(0)
        assertNull(ref.element)
        assertSame(collector, thrown<gc.a_2> { collector.emit(5) }.X)
        assertEquals(5, ref.element)
    }

    /**
     * The action (case 7) sends "acted" into marks before downstream runs, so downstream pairs the
     * mark with the value.
     */
    @Test fun csf5OnEachRunsActionBeforeDownstream() = runBlocking<Unit> {
        val marks = Channel<Any?>(Channel.UNLIMITED)
        val seen = mutableListOf<Any?>()
        val downstream = FlowCollector<Any?> { seen.add(marks.tryReceive().getOrNull() to it) }
        CombinedSuspendFunction(4, downstream, SwitchingSuspendLambda(7, null, marks, "acted")).emit(7)
        assertEquals(listOf<Any?>("acted" to 7), seen)
    }

    /**
     * Case 7 returns the ChannelResult: success while the buffer has room, and a closed result
     * holding ClosedSendChannelException after close.
     */
    @Test fun ssl7TrySendBlockingBody() = runBlocking<Unit> {
        val channel = Channel<Any?>(1)
        assertTrue((SwitchingSuspendLambda(7, null, channel, "x").invoke(null) as ChannelResult<*>).isSuccess)
        assertEquals("x", channel.receive())
        channel.close()
        val closed = SwitchingSuspendLambda(7, null, channel, "y").invoke(null) as ChannelResult<*>
        assertTrue(closed.isClosed)
        assertTrue(closed.exceptionOrNull() is ClosedSendChannelException)
    }

    /**
     * START copies upstream into the shared flow, whose replay of 2 keeps 2 and 3; STOP leaves the
     * cache; STOP_AND_RESET_REPLAY_CACHE empties it.
     */
    @Test fun ssl8SharingCommands() = runBlocking<Unit> {
        val shared = MutableSharedFlow<Any?>(replay = 2)
        SwitchingSuspendLambda(8, null, flowOf(1, 2, 3), shared).invoke(SharingCommand.START)
        assertEquals(listOf<Any?>(2, 3), shared.replayCache)
        SwitchingSuspendLambda(8, null, flowOf(4), shared).invoke(SharingCommand.STOP)
        assertEquals(listOf<Any?>(2, 3), shared.replayCache)
        SwitchingSuspendLambda(8, null, flowOf(4), shared).invoke(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        assertEquals(emptyList<Any?>(), shared.replayCache)
    }

    /**
     * Eagerly collects everything at once. Lazily emits nothing until the first subscriber and
     * then finishes. WhileSubscribed starts upstream with a subscriber and cancels it once that
     * subscriber is gone, seen through the active flag.
     */
    @Test fun ssl9EachSharingStartMode() = runBlocking<Unit> {
        val eager = MutableSharedFlow<Any?>(replay = 3)
        SwitchingSuspendLambda(9, SharingStarted.Eagerly, flowOf(1, 2, 3), eager).invoke(null)
        assertEquals(listOf<Any?>(1, 2, 3), eager.replayCache)

        val lazy = MutableSharedFlow<Any?>(replay = 3)
        val lazyJob = launch { SwitchingSuspendLambda(9, SharingStarted.Lazily, flowOf(1, 2), lazy).invoke(null) }
        repeat(5) { yield() }
        assertEquals(emptyList<Any?>(), lazy.replayCache)
        val first = async { lazy.first() }
        assertEquals(1, first.await())
        until { lazyJob.isCompleted }

        var active = false
        val upstream = flow<Any?> { active = true; try { emit(1); awaitCancellation() } finally { active = false } }
        val whileSubscribed = MutableSharedFlow<Any?>(replay = 1)
        val sharing = launch { SwitchingSuspendLambda(9, SharingStarted.WhileSubscribed(), upstream, whileSubscribed).invoke(null) }
        val subscriber = launch { whileSubscribed.collect { } }
        until { active }
        subscriber.cancel()
        until { !active }
        sharing.cancel()
    }

    /**
     * Runs the channel flow inside coroutineScope, so both values reach the recorder before the
     * assertion.
     */
    @Test fun ssl10ChannelFlowCollect() = runBlocking<Unit> {
        val seen = mutableListOf<Any?>()
        coroutineScope { SwitchingSuspendLambda(10, null, recorder(seen), channelFlow<Any?> { send(1); send(2) }).invoke(this) }
        assertEquals(listOf<Any?>(1, 2), seen)
    }

    /**
     * The callback given to register forwards accepted values into the flow, and cancelling
     * collection unregisters that same callback object.
     */
    @Test fun ssl11LayoutCallbackRegisteredThenUnregistered() = runBlocking<Unit> {
        var registered: Consumer<Any?>? = null
        var unregistered: Consumer<Any?>? = null
        val backend = object : LayoutBackend {
            override fun registerLayoutCallback(activity: Activity, executor: Executor, callback: Consumer<Any>) { registered = callback as Consumer<Any?> }
            override fun unregisterLayoutCallback(callback: Consumer<Any>) { unregistered = callback as Consumer<Any?> }
        }
        val seen = mutableListOf<Any?>()
        val infos = callbackFlow<Any?> { SwitchingSuspendLambda(11, null, window.LayoutInfoTracker(backend), Activity()).invoke(this) }
        val job = launch { infos.collect { seen.add(it) } }
        until { registered != null }
        registered!!.accept("layout")
        until { seen.isNotEmpty() }
        job.cancel()
        job.join()
        assertEquals(listOf<Any?>("layout"), seen)
        assertSame(registered, unregistered)
    }

    /**
     * Cases 4 and 10 deliver each upstream item, in order, to the given event sink.
     */
    @Test fun ac3EventSourcesReceiveEachEvent() = runBlocking<Unit> {
        val events = mutableListOf<Any?>()
        AvailabilityCoroutine(4, EventChannel { events.add(it) }, flowOf("e1", "e2")).invoke(null)
        AvailabilityCoroutine(10, CaptureSource { events.add(it) }, flowOf("c1")).invoke(null)
        assertEquals(listOf<Any?>("e1", "e2", "c1"), events)
    }

    @Test fun ac6EmitsArgumentToCollector() = runBlocking<Unit> {
        val seen = mutableListOf<Any?>()
        // Case 9 emits its invoke argument to the collector.
        AvailabilityCoroutine(9, recorder(seen), null).invoke(5)
        assertEquals(listOf<Any?>(5), seen)
    }

    /**
     * Case 12 completes the target with the deferred's value, or with the same exception when it
     * failed.
     */
    @Test fun ac8ForwardsDeferredOutcome() = runBlocking<Unit> {
        val target = CompletableDeferred<Any?>()
        AvailabilityCoroutine(12, target, suspend { CompletableDeferred<Any?>(3) }).invoke(null)
        assertEquals(3, target.await())
        val failure = IllegalStateException("e")
        val failed = CompletableDeferred<Any?>()
        AvailabilityCoroutine(12, failed, suspend { CompletableDeferred<Any?>().apply { completeExceptionally(failure) } }).invoke(null)
        assertSame(failure, failed.getCompletionExceptionOrNull())
    }

    /**
     * The block runs again for each collector, so both collections see 1 and 2.
     */
    @Test fun ve10BlockRunsForEachCollector() = runBlocking<Unit> {
        val flow = VideoEventChannelHolder { emit(1); emit(2) }
        assertEquals(listOf<Any?>(1, 2), flow.toList())
        assertEquals(listOf<Any?>(1, 2), flow.toList())
    }

    /**
     * Case 4 cancels the scopes in both refs; an empty second ref throws NullPointerException.
     */
    @Test fun trb5CancelsBothScopes() {
        val first = Ref.ObjectRef<Any?>().apply { element = CoroutineScope(Job()) }
        val second = Ref.ObjectRef<Any?>().apply { element = CoroutineScope(Job()) }
        TaskRunnable(4, first, second).run()
        assertTrue((first.element as CoroutineScope).coroutineContext[Job]!!.isCancelled)
        assertTrue((second.element as CoroutineScope).coroutineContext[Job]!!.isCancelled)
        thrown<NullPointerException> { TaskRunnable(4, first, Ref.ObjectRef<Any?>()).run() }
    }

    /**
     * Queues each dispatched block instead of running it, so the test decides when they run.
     */
    private class ManualDispatcher : CoroutineDispatcher() {
        val tasks = ArrayDeque<Runnable>()
        override fun dispatch(context: CoroutineContext, block: Runnable) { tasks.add(block) }
    }

    /**
     * After the queued start runs, the coroutine is suspended and resumedOn is null. Case 15
     * resumes it on the calling thread without dispatching, so no new task is queued.
     */
    @Test fun trb15ResumesUndispatchedOnCallingThread() {
        val dispatcher = ManualDispatcher()
        var continuation: CancellableContinuation<Unit>? = null
        var resumedOn: Thread? = null
        CoroutineScope(dispatcher).launch { suspendCancellableCoroutine<Unit> { continuation = it }; resumedOn = Thread.currentThread() }
        while (dispatcher.tasks.isNotEmpty()) dispatcher.tasks.removeFirst().run()
        assertNull(resumedOn)
        TaskRunnable(15, continuation, dispatcher).run()
        assertSame(Thread.currentThread(), resumedOn)
        assertTrue(dispatcher.tasks.isEmpty())
    }
}
