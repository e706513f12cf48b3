package app.bridge

import a3.o_2 as PruningProcessingQueue
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.util.Range
import androidx.datastore.preferences.core.mutablePreferencesOf
import app.feature.FeatureCombinationQuery
import app.query.FeatureQueryContext
import app.session.CameraGraphSession
import app.snapshot.SessionSnapshot
import app.worker.CameraSettingsApplier
import app.worker.TaskRunnable
import camera.CameraDevice
import camera.CameraErrorCode
import camera.CameraFeatureProvider
import camera.CaptureSession
import camera.ConnectionState
import java.io.IOException
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import requests.ParameterSet
import requests.PendingRequests
import requests.RequestOptions
import requests.RequestProcessor

@RunWith(RobolectricTestRunner::class)
class CameraConnectionJobsTest {
    private val cont = Continuation<Any?>(EmptyCoroutineContext) {}
    private fun tsl(t: TaskSuspendLambda, receiver: Any? = null): Any? = t.invoke(receiver, cont)

    /** A connection to a camera device stand-in, with a reconnector that counts its connects. */
    private class Conn(state: ConnectionState) {
        val job = Job()
        val device = CameraDevice()
        val manager = ConnectionManager(CoroutineScope(job + Dispatchers.Default), device, device, 200).also {
            it.connect()
            it.state = state
        }
        var connects = 0
        val reconnector = Reconnector(CoroutineScope(job)) { connects++ }

        fun emit(event: ConnectionEvent) = runBlocking {
            CombinedSuspendFunction(1, Ref.ObjectRef<Any?>().also { it.element = reconnector }, manager).emit(event)
        }

        /** Waits for the jobs started so far; the number of restarts is the sessions opened since. */
        fun restarts(): Int {
            runBlocking { job.children.toList().forEach { it.join() } }
            return device.sessions.size - 1
        }
    }

    private fun useCase(template: Int, range: Range<Int>) = g0.e2_2().also { it.o = m0.b2_2(m0.r0_2(template, range)) }

    private fun control(): w.q0_2 {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, intArrayOf(0, 1, 2))
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(0, 1, 4))
        shadow.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, intArrayOf(0, 1))
        return w.q0_2(w.q0_2.Properties(z.t_2().also { it.characteristics = characteristics })).also {
            it.e = CaptureSession()
            it.g = 5
            it.h = 2
        }
    }

    private fun query(vararg formats: Int) = FeatureCombinationQuery(
        FeatureCombinationQuery.SessionConfig(
            listOf(FeatureCombinationQuery.Output(formats.map { FeatureCombinationQuery.Stream(null, it, null) })), null
        )
    )

    private fun graph(checker: FeatureCombinationCheckerImpl) =
        CameraGraphSession(CameraGraphSession.Graph()).also { it.graph.current.set(SessionSnapshot(checker)) }

    @Test fun csf2DisconnectSetsStateNotifiesAndSchedulesRestart() {
        val c = Conn(ConnectionState.IDLE)
        c.emit(DisconnectedEvent(CameraErrorCode(6)))
        assertEquals(ConnectionState.DISCONNECTED, c.manager.state)
        assertEquals(6, c.manager.lastError.code)
        assertEquals(1, c.connects)
        assertEquals(1, c.device.statusChanges)
        assertEquals(1, c.restarts())
    }

    @Test fun csf2ConnectedSessionIsStoredAndWatched() {
        val c = Conn(ConnectionState.IDLE)
        val session = Job()
        c.emit(Connected(session))
        assertSame(session, c.reconnector.session)
        session.complete()
        c.restarts()
        assertEquals(1, c.connects)
        assertNull(c.reconnector.session)
        c.emit(RetryEvent())
        assertEquals(2, c.connects)
    }

    @Test fun rj1RestartClosesDisconnectsAndConnects() {
        val c = Conn(ConnectionState.ERROR)
        runBlocking { RestartJob(20, c.manager).run() }
        assertTrue(c.device.sessions[0].closed)
        assertSame(c.device.sessions[1], c.manager.session)
        assertEquals(ConnectionState.DISCONNECTED, c.manager.state)
    }

    @Test fun wj1WatchJobReconnectsOnce() {
        val c = Conn(ConnectionState.IDLE)
        runBlocking { WatchJob(c.reconnector, 0).run() }
        assertEquals(1, c.connects)
    }

    @Test fun ac2StartCommandGoesToHandleStart() = runBlocking<Unit> {
        val session = CaptureSession()
        val start = CaptureCommandStart()
        assertSame(Unit, AvailabilityCoroutine(3, session, null).invoke(start))
        assertEquals(listOf(start), session.commands)
    }

    @Test fun ac5ItemIsHandedToTheQueueProcessor() = runBlocking<Unit> {
        val seen = mutableListOf<Any?>()
        val queue = PruningProcessingQueue()
        queue.processor = AvailabilityCoroutine(9, FlowCollector<Any?> { seen += it }, null)
        AvailabilityCoroutine(6, queue, "x").invoke(null)
        assertEquals(listOf("x"), seen)
    }

    @Test fun ac7FeatureCombinationIsSupportedOnlyForStatusOne() = runBlocking<Unit> {
        val session = graph(FeatureCombinationCheckerImpl(setOf(256, 35)))
        assertEquals(true, AvailabilityCoroutine(11, query(256, 35), FeatureQueryContext(session)).invoke(null))
        assertEquals(false, AvailabilityCoroutine(11, query(256, 37), FeatureQueryContext(session)).invoke(null))
        val unknown = graph(FeatureCombinationCheckerImpl(null))
        assertEquals(false, AvailabilityCoroutine(11, query(256), FeatureQueryContext(unknown)).invoke(null))
        session.closed = true
        assertThrows(IllegalStateException::class.java) {
            runBlocking { AvailabilityCoroutine(11, query(256), FeatureQueryContext(session)).invoke(null) }
        }
    }

    @Test fun ssl6ProcessingLoopPrunesAndRunsOneItemAtATime() = runBlocking<Unit> {
        val started = CompletableDeferred<Unit>()
        val gate = CompletableDeferred<Unit>()
        val seen = mutableListOf<Any?>()
        var running = 0
        var overlapped = false
        // Keeps only the newest pending item.
        val queue = PruningProcessingQueue { pending -> (pending as ArrayDeque<*>).let { while (it.size > 1) it.removeFirst() } }
        queue.processor = AvailabilityCoroutine(9, FlowCollector<Any?> {
            if (running++ > 0) overlapped = true
            seen += it
            started.complete(Unit)
            gate.await()
            running--
        }, null)
        val loop = launch { SwitchingSuspendLambda(6, null, null, queue).invoke(this) }
        queue.e_2.send(1)
        started.await()
        queue.e_2.send(2)
        queue.e_2.send(3)
        gate.complete(Unit)
        while (seen.size < 2) yield()
        loop.cancelAndJoin()
        assertEquals(listOf(1, 3), seen)
        assertFalse(overlapped)
        assertTrue(queue.finished)
    }

    @Test fun ssl13RequestsAndParametersReachThePipeline() = runBlocking<Unit> {
        val session = CaptureSession()
        val processor = RequestProcessor(session)
        assertEquals(true, SwitchingSuspendLambda(13, processor, listOf("r"), RequestOptions()).invoke(null))
        assertEquals(true, SwitchingSuspendLambda(14, processor, ParameterSet(), mapOf("k" to 1)).invoke(null))
        assertEquals(listOf("r"), session.submitted)
        assertEquals(mapOf("k" to 1), session.parameters)
    }

    @Test fun ssl14PendingRequestsAreDrainedUnderTheMutex() = runBlocking<Unit> {
        val requests = PendingRequests()
        requests.queue.add(1)
        requests.queue.add(2)
        SwitchingSuspendLambda(15, null, null, requests).invoke(null)
        assertTrue(requests.queue.isEmpty())
        assertFalse(requests.mutex.isLocked)
    }

    @Test fun tsl0EachInvokeRunsAFreshCopy() {
        val drop = TaskSuspendLambda(w1.d_2("s", 3), null, 14)
        assertEquals(true, tsl(drop, w1.d_2("x", 3)))
        assertNull(drop.firstArg)
        var seen: Any? = null
        val prefs = mutablePreferencesOf()
        assertSame(Unit, tsl(TaskSuspendLambda({ p: Any? -> seen = p }, null, 6), prefs))
        assertSame(prefs, seen)
    }

    @Test fun tsl1AudioRestrictionReachesNewAndActiveListeners() {
        val added = CameraDevice()
        tsl(TaskSuspendLambda(added, z.c_2(2), null, 0))
        assertEquals(2, added.audioRestrictionMode)
        val controller = a0.l0_2()
        val first = CameraDevice()
        val second = CameraDevice()
        controller.e_2.addAll(listOf(first, second))
        tsl(TaskSuspendLambda(controller, z.c_2(3), null, 1))
        assertEquals(listOf(3, 3), listOf(first.audioRestrictionMode, second.audioRestrictionMode))
    }

    @Test fun tsl2StopDisconnectsSessionThenCamera() {
        val session = a0.g3_2()
        val camera = a0.y4()
        tsl(TaskSuspendLambda(session, camera, null, 2))
        assertTrue(session.disconnected && camera.disconnected)
        val alone = a0.y4()
        tsl(TaskSuspendLambda(null as Any?, alone, null, 2))
        assertTrue(alone.disconnected)
    }

    @Test fun tsl7ReceivedItemIsQueuedBeforeTheWaitingOnesThenPruned() {
        val pruned = mutableListOf<List<Any?>>()
        val queue = PruningProcessingQueue { pending -> pruned += (pending as ArrayDeque<*>).toList() }
        queue.e_2.trySend("b")
        queue.e_2.trySend("c")
        tsl(TaskSuspendLambda(queue, null, 7), "a")
        assertEquals(listOf(listOf("a", "b", "c")), pruned)
        assertTrue(queue.e_2.isEmpty)
    }

    @Test fun tsl10FrameRateAboveThirty() {
        assertEquals(true, tsl(TaskSuspendLambda(w.k0_2(), listOf(useCase(1, Range(30, 60))), null, 10)))
        assertEquals(false, tsl(TaskSuspendLambda(w.k0_2(), listOf(useCase(1, Range(15, 30))), null, 10)))
    }

    @Test fun tsl11TemplateChangeInvalidatesOnlyOnChange() {
        val control = control()
        val uses = setOf(useCase(3, Range(0, 0)))
        tsl(TaskSuspendLambda(null as Continuation<*>?, uses, control, 11))
        assertEquals(3, control.i)
        assertEquals(6L, control.g)
        tsl(TaskSuspendLambda(null as Continuation<*>?, uses, control, 11))
        tsl(TaskSuspendLambda(null as Continuation<*>?, emptySet<Any>(), control, 11))
        assertEquals(3, control.i)
        assertEquals(6L, control.g)
    }

    @Test fun tsl12LatestRequestSubmitsSupported3AModes() {
        val control = control()
        val signal = CompletableDeferred<Unit>()
        control.f.add(signal)
        tsl(TaskSuspendLambda(null as Continuation<*>?, control, Ref.LongRef().also { it.element = 5 }, 12))
        val expected = mapOf(CaptureRequest.CONTROL_AE_MODE to 1, CaptureRequest.CONTROL_AF_MODE to 4, CaptureRequest.CONTROL_AWB_MODE to 1)
        assertEquals(expected, (control.e as CaptureSession).parameters)
        assertTrue(signal.isCompleted)
        assertTrue(control.f.isEmpty())
    }

    @Test fun tsl13ClosedSurfaceIsReportedToTheAdapter() {
        val adapter = r.i0_2(emptyList(), true)
        val surface = m0.x0_2()
        tsl(TaskSuspendLambda(adapter, m0.w0_2("closed", surface), null, 13))
        assertEquals(listOf(surface), adapter.invalidSurfaces)
    }

    @Test fun trn11RunBlocksUntilTheProviderIsReady() {
        val provider = CameraFeatureProvider()
        thread { Thread.sleep(50); provider.ready.complete("features") }
        TaskRunner(10, provider).run()
        assertTrue(provider.ready.isCompleted)
        val failing = CameraFeatureProvider()
        failing.ready.completeExceptionally(IOException("x"))
        assertThrows(IOException::class.java) { TaskRunner(10, failing).run() }
    }

    @Test fun trn14PendingRequestIsSubmittedOnce() {
        val processor = core.RequestProcessor()
        val request = core.Request()
        processor.pendingRequest = request
        processor.pendingRunnable = Any()
        TaskRunner(13, processor).run()
        TaskRunner(13, processor).run()
        assertEquals(listOf(request), processor.submitted)
        assertNull(processor.pendingRequest)
        assertNull(processor.pendingRunnable)
    }

    @Test fun trb2SettingsAreAppliedAndPublished() {
        val applier = CameraSettingsApplier()
        applier.settings = mapOf("iso" to 100, "zoom" to 1)
        val request = pa.p()
        request.values["zoom"] = 2
        TaskRunnable(1, applier, request).run()
        assertEquals(mapOf("iso" to 100, "zoom" to 2), applier.result.get())
        assertEquals(mapOf("iso" to 100, "zoom" to 1), applier.settings)
    }

    // Rules the jobs rest on.

    @Test fun disconnectCodesSixOneTwoDisconnectOtherCodesErrorNoneIdleAndAllRestart() {
        val cases = listOf(6 to ConnectionState.DISCONNECTED, 1 to ConnectionState.DISCONNECTED,
            2 to ConnectionState.DISCONNECTED, 3 to ConnectionState.ERROR, null to ConnectionState.IDLE)
        for ((code, state) in cases) {
            val c = Conn(ConnectionState.STOPPED)
            c.emit(DisconnectedEvent(code?.let { CameraErrorCode(it) }))
            assertEquals("code $code", state, c.manager.state)
            assertEquals("code $code", 1, c.restarts())
        }
    }

    @Test fun closedManagerOnlyRetries() {
        val c = Conn(ConnectionState.DISCONNECTED)
        c.manager.closed = true
        c.emit(DisconnectedEvent(CameraErrorCode(3)))
        assertEquals(ConnectionState.DISCONNECTED, c.manager.state)
        assertEquals(1, c.connects)
        assertEquals(0, c.device.statusChanges)
        assertEquals(0, c.restarts())
    }

    @Test fun restartSkipsClosedStoppingAndStoppedConnections() {
        val closed = Conn(ConnectionState.IDLE).also { it.manager.closed = true }
        for (c in listOf(closed, Conn(ConnectionState.STOPPING), Conn(ConnectionState.STOPPED))) {
            runBlocking { RestartJob(0, c.manager).run() }
            assertEquals(1, c.device.sessions.size)
            assertFalse(c.device.sessions[0].closed)
        }
    }

    @Test fun staleRequestAppliesNothingAndInactiveCameraFailsSignals() {
        val control = control()
        val signal = CompletableDeferred<Unit>()
        control.f.add(signal)
        tsl(TaskSuspendLambda(null as Continuation<*>?, control, Ref.LongRef().also { it.element = 4 }, 12))
        assertTrue((control.e as CaptureSession).parameters.isEmpty())
        assertFalse(signal.isCompleted)
        control.e = null
        tsl(TaskSuspendLambda(null as Continuation<*>?, control, Ref.LongRef().also { it.element = 5 }, 12))
        assertTrue(signal.getCompletionExceptionOrNull() is g0.m_2)
    }

    @Test fun unknownCaptureCommandHasNoBranch() {
        assertThrows(NoWhenBranchMatchedException::class.java) {
            runBlocking { AvailabilityCoroutine(3, CaptureSession(), null).invoke(object : CaptureCommand() {}) }
        }
    }
}
