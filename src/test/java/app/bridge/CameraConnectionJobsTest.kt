/*
 * Tests connection-handling jobs and the case-numbered lambdas, coroutines and runnables by
 * building a receiver, running one case through invoke or run, and checking what the receiver
 * recorded. Conn ties a ConnectionManager and a Reconnector to one parent Job, so an emitted
 * event's launched work can be joined and counted as extra device sessions. The tsl helpers call
 * TaskSuspendLambda.invoke directly with a continuation that ignores resumption, so each result is
 * whatever the first invoke returns. The final group pins the rules the jobs rely on: how
 * disconnect codes map to states, which connection states skip a restart, and how stale requests
 * and an inactive camera are handled.
 */
package app.bridge

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.util.Range
import app.feature.FeatureCombinationQuery
import app.feature.FeatureCombinationQuery.*
import app.query.FeatureQueryContext
import app.session.CameraGraphSession
import app.snapshot.SessionSnapshot
import app.worker.CameraSettingsApplier
import app.worker.TaskRunnable
import camera.*
import camera.ConnectionState.*
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.FlowCollector
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import requests.*

@RunWith(RobolectricTestRunner::class)
class CameraConnectionJobsTest {
    // The completion block does nothing, so if a case suspends and resumes later its outcome is
    // dropped; tsl's return value is only what invoke returns at once.
    private val cont = Continuation<Any?>(EmptyCoroutineContext) {}
    // The receiver defaults to null for cases that ignore it.
    private fun tsl(t: TaskSuspendLambda, receiver: Any? = null): Any? = t.invoke(receiver, cont)
    // Leaves the third constructor argument null; index picks the case.
    private fun tsl(first: Any?, second: Any?, index: Int) = tsl(TaskSuspendLambda(first, second, null, index))

    // The state is set after connect(), so each test starts from the requested state whatever
    // connect() itself sets.
    private class Conn(state: ConnectionState) {
        // One parent Job for both the manager's scope and the reconnector's scope, so restarts()
        // can find every coroutine either one launches.
        val job = Job()
        val device = CameraDevice()
        val manager = ConnectionManager(CoroutineScope(job), device, device, 200).also {
            it.connect()
            it.state = state
        }
        // Counts calls to the reconnector's callback; tests read it as the number of reconnect
        // attempts.
        var connects = 0
        val reconnector = Reconnector(CoroutineScope(job)) { connects++ }

        // Case 1 gets the reconnector inside a Ref.ObjectRef plus the manager, and runBlocking
        // waits for emit to return.
        fun emit(event: ConnectionEvent) = runBlocking {
            CombinedSuspendFunction(1, Ref.ObjectRef<Any?>().also { it.element = reconnector }, manager).emit(event)
        }

        // Joins a snapshot of the children, then subtracts the session opened by connect() in the
        // constructor: one restart leaves two sessions and returns 1, no restart leaves one and
        // returns 0.
        fun restarts() = runBlocking {
            job.children.toList().forEach { it.join() }
            device.sessions.size - 1
        }
    }

    // Sets o from the template and range, the only inputs tsl10 and tsl11 vary.
    private fun useCase(template: Int, range: Range<Int>) = g0.e2_2().also { it.o = m0.b2_2(m0.r0_2(template, range)) }

    // The shadow characteristics list AE modes 0,1,2, AF modes 0,1,4 and AWB modes 0,1; tsl12
    // expects 2, 4 and 1, the largest listed in each. e is a recording CaptureSession and g starts
    // at 5, so tsl11's expected 6 means exactly one increment.
    private fun control(): w.q0_2 {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(characteristics).apply {
            set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, intArrayOf(0, 1, 2))
            set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(0, 1, 4))
            set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, intArrayOf(0, 1))
        }
        return w.q0_2(w.q0_2.Properties(z.t_2().also { it.characteristics = characteristics })).also {
            it.e = CaptureSession()
            it.g = 5
        }
    }

    // Builds a query for one output holding one stream of the given format and runs case 11
    // against the session's graph.
    private suspend fun supported(format: Int, session: CameraGraphSession): Any? {
        val query = FeatureCombinationQuery(SessionConfig(listOf(Output(listOf(Stream(null, format, null)))), null))
        return AvailabilityCoroutine(11, query, FeatureQueryContext(session)).invoke(null)
    }

    private fun tsl11(uses: Set<*>, control: w.q0_2) = tsl(TaskSuspendLambda(null, uses, control, 11))

    // The request id is passed through a Ref.LongRef.
    private fun tsl12(control: w.q0_2, requestId: Long) =
        tsl(TaskSuspendLambda(null, control, Ref.LongRef().also { it.element = requestId }, 12))

    // Code 6 records the error, leaves DISCONNECTED, reconnects once, reports one status change
    // and leads to exactly one restart.
    @Test fun csf2DisconnectSetsStateNotifiesAndSchedulesRestart() {
        val c = Conn(IDLE)
        c.emit(DisconnectedEvent(CameraErrorCode(6)))
        assertEquals(DISCONNECTED, c.manager.state)
        assertEquals(6, c.manager.lastError.code)
        assertEquals(1, c.connects)
        assertEquals(1, c.device.statusChanges)
        assertEquals(1, c.restarts())
    }

    // The connected session is kept by the reconnector; completing it triggers one reconnect, seen
    // once restarts() has joined the watchers.
    @Test fun csf2ConnectedSessionIsStoredAndWatched() {
        val c = Conn(IDLE)
        val session = Job()
        c.emit(Connected(session))
        assertSame(session, c.reconnector.session)
        session.complete()
        c.restarts()
        assertEquals(1, c.connects)
    }

    // From ERROR, the restart closes the session from connect(), opens a second one that becomes
    // the manager's session, and ends DISCONNECTED.
    @Test fun rj1RestartClosesDisconnectsAndConnects() {
        val c = Conn(ERROR)
        runBlocking { RestartJob(20, c.manager).run() }
        assertTrue(c.device.sessions[0].closed)
        assertSame(c.device.sessions[1], c.manager.session)
        assertEquals(DISCONNECTED, c.manager.state)
    }

    @Test fun wj1WatchJobReconnectsOnce() {
        val c = Conn(IDLE)
        runBlocking { WatchJob(c.reconnector, 0).run() }
        assertEquals(1, c.connects)
    }

    // Case 3 routes a start command into the session's command list unchanged.
    @Test fun ac2StartCommandGoesToHandleStart() = runBlocking<Unit> {
        val session = CaptureSession()
        val start = CaptureCommandStart()
        AvailabilityCoroutine(3, session, null).invoke(start)
        assertEquals(listOf(start), session.commands)
    }

    // Case 6 hands its second argument "x" to the queue's processor, here a case-9 coroutine that
    // emits into seen.
    @Test fun ac5ItemIsHandedToTheQueueProcessor() = runBlocking<Unit> {
        val seen = mutableListOf<Any?>()
        val queue = a3.o_2().also { it.processor = AvailabilityCoroutine(9, FlowCollector<Any?> { seen += it }, null) }
        AvailabilityCoroutine(6, queue, "x").invoke(null)
        assertEquals(listOf("x"), seen)
    }

    // Only formats in the checker's set are reported true; once the session is closed the same
    // query throws IllegalStateException instead of answering.
    @Test fun ac7FeatureCombinationIsSupportedOnlyForStatusOne() = runBlocking<Unit> {
        val session = CameraGraphSession(CameraGraphSession.Graph())
        session.graph.current.set(SessionSnapshot(FeatureCombinationCheckerImpl(setOf(256))))
        assertEquals(true, supported(256, session))
        assertEquals(false, supported(37, session))
        session.closed = true
        assertThrows(IllegalStateException::class.java) { runBlocking { supported(256, session) } }
    }

    // The pruner keeps only the newest pending item and the processor fails if entered while
    // running is nonzero. Item 1 is processed first; 2 and 3 arrive while the gate is shut, so
    // pruning drops 2 and the result is 1 then 3. Cancelling the loop must leave queue.finished
    // true.
    @Test fun ssl6ProcessingLoopPrunesAndRunsOneItemAtATime() = runBlocking<Unit> {
        val gate = CompletableDeferred<Unit>()
        val seen = mutableListOf<Any?>()
        var running = 0
        val queue = a3.o_2 { pending -> (pending as ArrayDeque<*>).let { while (it.size > 1) it.removeFirst() } }
        queue.processor = AvailabilityCoroutine(9, FlowCollector<Any?> {
            assertEquals(0, running++)
            seen += it
            gate.await()
            running--
        }, null)
        val loop = launch { SwitchingSuspendLambda(6, null, null, queue).invoke(this) }
        queue.e_2.send(1)
        while (seen.isEmpty()) yield()
        queue.e_2.send(2)
        queue.e_2.send(3)
        gate.complete(Unit)
        while (seen.size < 2) yield()
        loop.cancelAndJoin()
        assertEquals(listOf(1, 3), seen)
        assertTrue(queue.finished)
    }

    // Case 13 submits the request list and case 14 sets the parameter map; both return true and
    // each reaches the session as given.
    @Test fun ssl13RequestsAndParametersReachThePipeline() = runBlocking<Unit> {
        val session = CaptureSession()
        val processor = RequestProcessor(session)
        assertEquals(true, SwitchingSuspendLambda(13, processor, listOf("r"), RequestOptions()).invoke(null))
        assertEquals(true, SwitchingSuspendLambda(14, processor, ParameterSet(), mapOf("k" to 1)).invoke(null))
        assertEquals(listOf("r"), session.submitted)
        assertEquals(mapOf("k" to 1), session.parameters)
    }

    // Case 15 empties the queue and must release the mutex before returning.
    @Test fun ssl14PendingRequestsAreDrainedUnderTheMutex() = runBlocking<Unit> {
        val requests = PendingRequests()
        requests.queue.addAll(listOf(1, 2))
        SwitchingSuspendLambda(15, null, null, requests).invoke(null)
        assertTrue(requests.queue.isEmpty())
        assertFalse(requests.mutex.isLocked)
    }

    // invoke returns true for a receiver equal in number to the threshold, and firstArg on the
    // original lambda stays null, so the receiver is not written onto it.
    @Test fun tsl0EachInvokeRunsAFreshCopy() {
        val drop = TaskSuspendLambda(w1.d_2("s", 3), null, 14)
        assertEquals(true, tsl(drop, w1.d_2("x", 3)))
        assertNull(drop.firstArg)
    }

    // Case 0 sets the mode on one device; case 1 sets it on every device already in the
    // controller's list.
    @Test fun tsl1AudioRestrictionReachesNewAndActiveListeners() {
        val added = CameraDevice()
        tsl(added, z.c_2(2), 0)
        assertEquals(2, added.audioRestrictionMode)
        val active = listOf(CameraDevice(), CameraDevice())
        val controller = a0.l0_2().also { it.e_2.addAll(active) }
        tsl(controller, z.c_2(3), 1)
        assertEquals(listOf(3, 3), active.map { it.audioRestrictionMode })
    }

    @Test fun tsl2StopDisconnectsSessionThenCamera() {
        val session = a0.g3_2()
        val camera = a0.y4()
        tsl(session, camera, 2)
        assertTrue(session.disconnected && camera.disconnected)
    }

    // The received "a" is placed ahead of "b" and "c" already in the channel, and the pruner sees
    // all three in one call.
    @Test fun tsl7ReceivedItemIsQueuedBeforeTheWaitingOnesThenPruned() {
        val pruned = mutableListOf<List<Any?>>()
        val queue = a3.o_2 { pending -> pruned += (pending as ArrayDeque<*>).toList() }
        queue.e_2.trySend("b")
        queue.e_2.trySend("c")
        tsl(TaskSuspendLambda(queue, null, 7), "a")
        assertEquals(listOf(listOf("a", "b", "c")), pruned)
    }

    // A range reaching 60 gives true; one that ends at 30 gives false, so 30 itself does not count
    // as above.
    @Test fun tsl10FrameRateAboveThirty() {
        assertEquals(true, tsl(w.k0_2(), listOf(useCase(1, Range(30, 60))), 10))
        assertEquals(false, tsl(w.k0_2(), listOf(useCase(1, Range(15, 30))), 10))
    }

    // The first call sets i to 3 and raises g from 5 to 6; repeating the same set, or passing an
    // empty set, changes neither.
    @Test fun tsl11TemplateChangeInvalidatesOnlyOnChange() {
        val control = control()
        val uses = setOf(useCase(3, Range(0, 0)))
        tsl11(uses, control)
        assertEquals(3, control.i)
        assertEquals(6L, control.g)
        tsl11(uses, control)
        tsl11(emptySet<Any>(), control)
        assertEquals(3, control.i)
        assertEquals(6L, control.g)
    }

    // Request id 5 submits the modes picked from the characteristics and completes the waiting
    // signal.
    @Test fun tsl12LatestRequestSubmitsSupported3AModes() {
        val control = control()
        val signal = CompletableDeferred<Unit>().also { control.f.add(it) }
        tsl12(control, 5)
        val expected = mapOf(CaptureRequest.CONTROL_AE_MODE to 2, CaptureRequest.CONTROL_AF_MODE to 4, CaptureRequest.CONTROL_AWB_MODE to 1)
        assertEquals(expected, (control.e as CaptureSession).parameters)
        assertTrue(signal.isCompleted)
    }

    @Test fun tsl13ClosedSurfaceIsReportedToTheAdapter() {
        val adapter = r.i0_2(emptyList(), true)
        val surface = m0.x0_2()
        tsl(adapter, m0.w0_2("closed", surface), 13)
        assertEquals(listOf(surface), adapter.invalidSurfaces)
    }

    // run() must block until the other thread completes ready about 50 ms later.
    @Test fun trn11RunBlocksUntilTheProviderIsReady() {
        val provider = CameraFeatureProvider()
        Thread { Thread.sleep(50); provider.ready.complete("features") }.start()
        TaskRunner(10, provider).run()
        assertTrue(provider.ready.isCompleted)
    }

    // The second run finds nothing pending, so the request is submitted once and pendingRunnable
    // is cleared.
    @Test fun trn14PendingRequestIsSubmittedOnce() {
        val request = core.Request()
        val processor = core.RequestProcessor().also { it.pendingRequest = request }
        processor.pendingRunnable = Any()
        TaskRunner(13, processor).run()
        TaskRunner(13, processor).run()
        assertEquals(listOf(request), processor.submitted)
        assertNull(processor.pendingRunnable)
    }

    // The request's zoom 2 is laid over iso 100 and zoom 1, giving iso 100 and zoom 2, published
    // through result.
    @Test fun trb2SettingsAreAppliedAndPublished() {
        val applier = CameraSettingsApplier().also { it.settings = mapOf("iso" to 100, "zoom" to 1) }
        TaskRunnable(1, applier, pa.p().also { it.values["zoom"] = 2 }).run()
        assertEquals(mapOf("iso" to 100, "zoom" to 2), applier.result.get())
    }

    // Rules the jobs rest on.

    @Test fun disconnectCodesSixOneTwoDisconnectOtherCodesErrorNoneIdleAndAllRestart() {
        // Starting from STOPPED, codes 6, 1 and 2 give DISCONNECTED, 3 gives ERROR and a missing
        // code gives IDLE; every case restarts once.
        val cases = listOf(6 to DISCONNECTED, 1 to DISCONNECTED, 2 to DISCONNECTED, 3 to ERROR, null to IDLE)
        for ((code, state) in cases) {
            val c = Conn(STOPPED)
            c.emit(DisconnectedEvent(code?.let { CameraErrorCode(it) }))
            assertEquals("code $code", state, c.manager.state)
            assertEquals("code $code", 1, c.restarts())
        }
    }

    // Code 3 would give ERROR, but on a closed manager the state stays DISCONNECTED while one
    // reconnect still happens.
    @Test fun closedManagerOnlyRetries() {
        val c = Conn(DISCONNECTED)
        c.manager.closed = true
        c.emit(DisconnectedEvent(CameraErrorCode(3)))
        assertEquals(DISCONNECTED, c.manager.state)
        assertEquals(1, c.connects)
    }

    // For a closed manager and for STOPPING and STOPPED states, the restart opens no new session,
    // leaving only the one from connect().
    @Test fun restartSkipsClosedStoppingAndStoppedConnections() {
        val closed = Conn(IDLE).also { it.manager.closed = true }
        for (c in listOf(closed, Conn(STOPPING), Conn(STOPPED))) {
            runBlocking { RestartJob(0, c.manager).run() }
            assertEquals(1, c.device.sessions.size)
        }
    }

    // Id 4 applies no parameters; with e set to null, id 5 fails the pending signal with a g0.m_2
    // instead of completing it.
    @Test fun staleRequestAppliesNothingAndInactiveCameraFailsSignals() {
        val control = control()
        val signal = CompletableDeferred<Unit>().also { control.f.add(it) }
        tsl12(control, 4)
        assertTrue((control.e as CaptureSession).parameters.isEmpty())
        control.e = null
        tsl12(control, 5)
        assertTrue(signal.getCompletionExceptionOrNull() is g0.m_2)
    }

    // A CaptureCommand subclass that case 3 does not know makes it throw
    // NoWhenBranchMatchedException.
    @Test fun unknownCaptureCommandHasNoBranch() {
        assertThrows(NoWhenBranchMatchedException::class.java) {
            runBlocking { AvailabilityCoroutine(3, CaptureSession(), null).invoke(object : CaptureCommand() {}) }
        }
    }
}
