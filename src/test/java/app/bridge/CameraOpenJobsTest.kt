/*
 * Tests the camera-opening side against Robolectric's CameraManager shadow: availability flows,
 * per-id waiter groups, backend shutdown logging, metadata loading and caching, and the mapping of
 * setup failures to error codes. All fixtures share one manager, a provider that always returns
 * it, and a callback config with an Unconfined dispatcher and an inline executor, so callbacks run
 * on the thread that triggers them and results can be checked right after addCamera. setUp
 * registers camera "0" before each test, and later addCamera calls fire availability callbacks.
 * run() executes a task as a suspend CoroutineScope lambda inside runBlocking, and reports gathers
 * the (code, id, retry) triples passed to the setup callback.
 */
package app.bridge

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.util.Log
import android.os.Looper
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.holder.StateHolder
import camera.CameraAvailability
import camera.CameraIds
import cameraconfig.CameraCallbackConfig
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Provider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

/**
 * The unchecked casts turn case-numbered objects into suspend function types.
 */
@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class CameraOpenJobsTest {
    private val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)!!
    private val provider = Provider { manager }
    /**
     * The Unconfined dispatcher plus an executor that runs each task at once keeps all callback
     * work on the calling thread; the handler uses the main looper.
     */
    private val threads = CameraCallbackConfig(Dispatchers.Unconfined, lazyOf(Executor { it.run() }), Handler(Looper.getMainLooper()))

    @Before fun setUp() {
        addCamera("0")
    }

    private fun addCamera(id: String) = shadowOf(manager).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics())

    /**
     * Reads the shadow's static set of registered availability callbacks, so tests can check that
     * registering and unregistering use the same object.
     */
    private fun registered() = ReflectionHelpers.getStaticField<Set<Any>>(ShadowCameraManager::class.java, "registeredCallbacks")

    /**
     * The task must be a suspend lambda with a CoroutineScope receiver; it runs in the runBlocking
     * scope and its value is returned.
     */
    private fun run(task: Any): Any? = runBlocking { (task as suspend CoroutineScope.() -> Any?)(this) }

    /**
     * Wraps one AvailabilityCoroutine case as the body of a callbackFlow; cases 0 and 2 are used.
     */
    private fun availability(case: Int, receiver: Any) =
        callbackFlow(AvailabilityCoroutine(case, receiver, null) as suspend ProducerScope<Any?>.() -> Unit)

    private fun options() = OpenOptions("0", z.t_2(), 0, 0L, c0.n_2(), object : CameraClock {}, null,
        object : CameraEventSink {}, threads, null, null, null)

    /**
     * cameras can be swapped for a failing provider to force an access error while the cache keeps
     * its own provider.
     */
    private fun loader(cache: a0.z1_2, cameras: Provider<*> = provider) =
        CameraStreamLoader(MultiHandler(cameras, threads), cache, object : CameraClock {}, object : CameraEventSink {},
            c0.n_2(), z.v_2(), threads)

    /**
     * Sets the threads config, a parent job that defaults to a fresh Job, and the payload on a
     * q8.y_2.
     */
    private fun source(payload: Any?, parent: Job = Job()) = q8.y_2().apply { Z = threads; h0 = parent; this.payload = payload }

    /**
     * The status reader starts at INITIAL; adding camera "1" must bring a non-initial value with
     * id "1" within one second.
     */
    @Test fun csm1MonitorStartsAtInitialAndFollowsCameras() = runBlocking {
        val monitor = CameraStatusMonitor(provider, threads, "m", Job())
        assertSame(CameraAvailability.INITIAL, monitor.statusReader.value)
        addCamera("1")
        assertEquals("1", (withTimeout(1000) { monitor.statusReader.first { it !== CameraAvailability.INITIAL } } as CameraAvailability).id)
        monitor.close()
    }

    /**
     * The first close cancels both the monitor job and its scope, and the second close must not
     * throw.
     */
    @Test fun csm2CloseTwiceCancelsOnce() {
        val monitor = CameraStatusMonitor(provider, threads, "m", Job())
        monitor.close()
        assertTrue(monitor.monitorJob.isCancelled)
        assertTrue(monitor.scope.coroutineContext[Job]!!.isCancelled)
        monitor.close()
    }

    /**
     * The collector runs Unconfined, so the callback fired by addCamera is collected before the
     * assertion; single() shows camera "0", added before collecting, is not sent.
     */
    @Test fun ac1AvailabilityFlowSendsAvailableCamera() = runBlocking {
        val got = mutableListOf<Any?>()
        val job = launch(Dispatchers.Unconfined) { availability(0, StateHolder(provider, threads, null, null)).collect { got.add(it) } }
        addCamera("1")
        assertEquals("1", (got.single() as CameraAvailability).id)
        job.cancelAndJoin()
    }

    /**
     * A notifier for "0" ignores an event for "1", and the event for "0" completes the waiter with
     * Unit.
     */
    @Test fun csf1WaitersCompletedOnlyForTheirId() = runBlocking {
        val group = ScopedJobGroup(source(emptyFlow<Any?>()), "0")
        val waiter = CompletableDeferred<Any?>().also { group.waiters.add(it) }
        val notifier = CombinedSuspendFunction(0, "0", group)
        notifier.emit(CameraAvailability("1"))
        assertFalse(waiter.isCompleted)
        notifier.emit(CameraAvailability("0"))
        assertEquals(Unit, waiter.await())
    }

    /**
     * awaitClosure returns the given flag and toString supplies the name used in log messages.
     */
    class Handle(val ok: Boolean, val name: String) : Camera2Backend.CameraHandle {
        override suspend fun awaitClosure() = ok
        override fun toString() = name
    }

    /**
     * The request channel is already closed, so the close-all request is rejected. Handle h2
     * reports a failed closure, so exactly two warnings are logged in that order, and the owner's
     * closed signal is completed anyway.
     */
    @Test fun ssl1ShutdownWarnsAndCompletesRejectedRequest() {
        val queue = Camera2Backend.RequestQueue(Channel<Any?>().apply { close() })
        val backend = Camera2Backend(Camera2Backend.DeviceManager(Camera2Backend.Owner(), queue))
        backend.cameraHandles.addAll(listOf(Handle(true, "h1"), Handle(false, "h2")))
        run(SwitchingSuspendLambda(0, null, null, backend))
        assertTrue(backend.deviceManager.owner.state.closed.isCompleted)
        val warnings = ShadowLog.getLogsForTag("CXCP").filter { it.type >= Log.WARN }.map { it.msg }
        assertEquals(listOf("Failed to await closure from h2!", "Camera close all request failed!"), warnings)
    }

    /**
     * Collecting a source whose flow yields camera "0" completes the group's waiter for that id.
     */
    @Test fun ssl2CollectsUntilTheCameraAppears() = runBlocking {
        val group = ScopedJobGroup(source(emptyFlow<Any?>()), "0")
        val waiter = CompletableDeferred<Any?>().also { group.waiters.add(it) }
        run(SwitchingSuspendLambda(source(flowOf(CameraAvailability("0"))), "0", group, 1))
        assertTrue(waiter.isCompleted)
    }

    /**
     * CAMERA_DISCONNECTED maps to code 6, matching reason 2 in
     * eachCameraAccessReasonHasItsErrorCode; the open returns null and the failure is stored on
     * the options.
     */
    @Test fun ssl3OpenReportsMappedFailureAndReturnsNull() {
        val failed = options()
        val refused = Provider<CameraManager> { throw CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED) }
        assertNull(run(SwitchingSuspendLambda(loader(a0.z1_2(provider, threads), refused), "0", failed, 2)))
        assertEquals(6, failed.failure!!.errorCode.code)
    }

    /**
     * A null list gives null; otherwise each element's a field.
     */
    private fun ids(list: List<*>?) = list?.map { (it as g0.r_2).a }

    /**
     * With the flag set, the first list ("a") is ignored and the manager is queried, giving "0"; a
     * later list is stored as the same object, and once h is false a new list is not stored.
     */
    @Test fun ssl12FirstListQueriesThenPublishes() {
        val source = r.g0_2().apply { j = manager; h.set(true) }
        val first = Ref.BooleanRef().apply { element = true }
        val publish = { list: List<String> -> runBlocking { SwitchingSuspendLambda(12, null, source, first)(list) } }
        publish(listOf("a"))
        assertEquals(listOf("0"), ids(source.cameras))
        val later = listOf("b")
        publish(later)
        assertSame(later, source.cameras)
        source.h.set(false)
        publish(listOf("c"))
        assertSame(later, source.cameras)
    }

    /**
     * Creating a group launches exactly one child in its scope.
     */
    @Test fun sjg1LaunchesOneWatcher() {
        val group = ScopedJobGroup(source(MutableSharedFlow<Any?>()), "0")
        assertEquals(1, group.scope.coroutineContext[Job]!!.children.count())
    }

    /**
     * With no event, awaitWithin(100) returns false and removes its waiter; an event for "0" sent
     * 50 ms into a 2000 ms wait makes it return true.
     */
    @Test fun sjg2AwaitWithinTimesOutOrSeesTheCamera() = runBlocking {
        val events = MutableSharedFlow<Any?>()
        val group = ScopedJobGroup(source(events), "0")
        assertFalse(group.awaitWithin(100))
        assertTrue(group.waiters.isEmpty())
        launch { delay(50); events.emit(CameraAvailability("0")) }
        assertTrue(group.awaitWithin(2000))
    }

    /**
     * Closing cancels the group's own scope but leaves the parent job active.
     */
    @Test fun sjg3CloseCancelsOnlyTheGroup() {
        val parent = Job()
        val group = ScopedJobGroup(source(MutableSharedFlow<Any?>(), parent), "0")
        group.close()
        assertTrue(group.scope.coroutineContext[Job]!!.isCancelled)
        assertTrue(parent.isActive)
    }

    /**
     * Case 0 must stay suspended until the owner completes.
     */
    @Test fun ftc1WaitsForOwner() = runBlocking {
        val owner = CompletableDeferred<Any?>()
        val job = launch { FocusTimeoutContinuation(owner, 0).invoke(this) }
        delay(50)
        assertFalse(job.isCompleted)
        owner.complete("x")
        withTimeout(1000) { job.join() }
    }

    /**
     * Case 1 leaves the owner pending at 4 s and completes it, with a value whose kind is 10,
     * within the next 3 s.
     */
    @Test fun ftc2CompletesUnsuccessfulAfterFiveSeconds() = runBlocking {
        val owner = CompletableDeferred<Any?>()
        launch { FocusTimeoutContinuation(owner, 1).invoke(this) }
        delay(4000)
        assertFalse(owner.isCompleted)
        assertEquals(10, (withTimeout(3000) { owner.await() } as e1.b_2).kind)
    }

    @Test fun cbr1CloseByIdRequestPrintsIdAndWaits() {
        assertEquals("RequestCloseById(" + CameraIds.describe("0") + ")", CloseByIdRequest("0").toString())
    }

    /**
     * Each SyncState creates its own lock, so two states never share one.
     */
    @Test fun ss1EachStateHasItsOwnLock() {
        assertNotSame(SyncState().lock, SyncState().lock)
    }

    /**
     * Opening through the executor stores a device with id "0" on the options.
     */
    @Test fun mh1OpenCameraThroughExecutor() {
        val opened = options()
        MultiHandler(provider, threads).openCamera("0", opened)
        assertEquals("0", opened.device!!.id)
    }

    /**
     * JUnit 4 builds a new test instance for each test method, so the list starts empty in every
     * test.
     */
    private val reports = mutableListOf<Any>()

    /**
     * Passes a lambda appending each (code, id, retry) call to reports, together with the factory,
     * into a0.s1_2 and runs case 3 for camera "0".
     */
    private fun setup(factory: Lazy<b1.f_2>) =
        run(TaskSuspendLambda("0", a0.s1_2({ code, id, retry -> reports.add(listOf(code, id, retry)) }, factory), null, 3))

    @Test fun tsl3BuildsSetupCompatForOneCamera() {
        // A working factory gives a single entry for camera "0" and reports nothing.
        assertEquals("0", (setup(lazyOf(b1.f_2(b1.c_2(manager), null))) as b1.a_2).a.single().cameraId)
        assertTrue(reports.isEmpty())
    }

    @Test fun tsl4LoadsAndCachesMetadata() {
        val cache = a0.z1_2(provider, threads)
        // Case 4 loads the metadata and stores that same object in the cache under "0".
        val metadata = run(TaskSuspendLambda(cache, "0", null, 4)) as z.t_2
        assertSame(metadata, cache.cache["0"])
    }

    /**
     * Runs case 8 with the future's completer; "test" is only the future's tag.
     */
    private fun fetch(source: r.g0_2) = CallbackToFutureAdapter.getFuture<Any?> { run(TaskSuspendLambda(source, it, null, 8)); "test" }

    /**
     * The future's value holds the ids and is the same list published on the source.
     */
    @Test fun tsl8FetchPublishesIdsThenCompletes() {
        val source = r.g0_2().apply { j = manager }
        val listed = fetch(source).get()
        assertEquals(listOf("0"), ids(listed as List<*>))
        assertSame(listed, source.cameras)
    }

    /**
     * The overridden d records its thread name on each load. The first loadSession must load on
     * the single camera-thread pool; the second must reuse the cached metadata, keeping one
     * recorded load.
     */
    @Test fun csl1LoadSessionLoadsMetadataOnceOnCameraThread() = runBlocking {
        val pool = Executors.newSingleThreadExecutor { Thread(it, "camera-thread") }
        val loads = mutableListOf<String>()
        val cache = object : a0.z1_2(provider, CameraCallbackConfig(pool.asCoroutineDispatcher(), threads.lazyExecutor, null)) {
            override fun d(cameraId: String): z.t_2 = super.d(cameraId).also { loads.add(Thread.currentThread().name) }
        }
        val loader = loader(cache)
        loader.loadSession("0", 1, 2L, null, null)
        assertEquals(listOf("camera-thread"), loads)
        loader.loadSession("0", 1, 2L, null, null)
        assertEquals(1, loads.size)
        pool.shutdown()
    }

    /**
     * Case 0 cancels the scope's job.
     */
    @Test fun trn1CancelsHeldScope() {
        val scope = CoroutineScope(Job())
        TaskRunner(0, ScopeHolder(scope)).run()
        assertTrue(scope.coroutineContext[Job]!!.isCancelled)
    }

    /**
     * Case 1 cancels the session holder's scope.
     */
    @Test fun trn2CancelsSessionScope() {
        val scope = CoroutineScope(Job())
        TaskRunner(1, CameraSessionHolder(provider, threads, scope)).run()
        assertTrue(scope.coroutineContext[Job]!!.isCancelled)
    }

    /**
     * For both flow cases, collecting registers exactly one callback and cancelling removes that
     * same object.
     */
    @Test fun availabilityCallbackRegisteredAndUnregisteredAsOneObject() = runBlocking {
        for ((case, holder) in listOf(0 to StateHolder(provider, threads, null, null), 2 to CameraSessionHolder(provider, threads, this))) {
            val job = launch(Dispatchers.Unconfined) { availability(case, holder).collect {} }
            val callback = registered().single()
            job.cancelAndJoin()
            assertFalse(registered().contains(callback))
        }
    }

    /**
     * Cached ids are sent first without a query; with the cache cleared the query yields "0" and
     * stores it back.
     */
    @Test fun cachedIdsSentBeforeAQuery() = runBlocking {
        val holder = CameraSessionHolder(provider, threads, this)
        holder.cameraIds = listOf("9")
        assertEquals(listOf("9"), availability(2, holder).first())
        holder.cameraIds = null
        assertEquals(listOf("0"), availability(2, holder).first())
        assertEquals(listOf("0"), holder.cameraIds)
    }

    /**
     * Each access reason maps to one code, always with retry true; for example reason 2 reports
     * code 6 and reason 1000 reports 11.
     */
    @Test fun eachCameraAccessReasonHasItsErrorCode() {
        for ((reason, code) in mapOf(1 to 3, 2 to 6, 3 to 0, 4 to 1, 5 to 2, 1000 to 11)) {
            reports.clear()
            assertNull(setup(lazy { throw CameraAccessException(reason) }))
            assertEquals(listOf(listOf(code, "0", true)), reports)
        }
    }

    /**
     * IllegalStateException returns null and reports nothing; SecurityException reports code 9
     * with retry false; IOException is not caught and escapes.
     */
    @Test fun otherSetupFailuresReportNineOrNothingOrEscape() {
        assertNull(setup(lazy { throw IllegalStateException() }))
        assertTrue(reports.isEmpty())
        assertNull(setup(lazy { throw SecurityException() }))
        assertEquals(listOf(listOf(9, "0", false)), reports)
        assertThrows(java.io.IOException::class.java) { setup(lazy { throw java.io.IOException() }) }
    }

    /**
     * The source is built without j, so the fetch fails; that error is published on the source and
     * is the same object the future fails with.
     */
    @Test fun failedFetchPublishesTheErrorAndFailsTheFuture() {
        val source = r.g0_2()
        val error = assertThrows(ExecutionException::class.java) { fetch(source).get() }.cause
        assertSame(error, source.error)
    }
}
