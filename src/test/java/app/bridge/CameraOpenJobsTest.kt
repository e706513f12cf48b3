package app.bridge

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Handler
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
import kotlinx.coroutines.flow.flow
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

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class CameraOpenJobsTest {
    private lateinit var manager: CameraManager
    private lateinit var provider: Provider<CameraManager>
    private val threads = CameraCallbackConfig(Dispatchers.Unconfined, lazyOf(Executor { it.run() }), Handler(Looper.getMainLooper()))

    @Before fun setUp() {
        manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)!!
        provider = Provider { manager }
        addCamera("0")
    }

    private fun addCamera(id: String) = shadowOf(manager).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics())

    private fun registered() = ReflectionHelpers.getStaticField<Set<Any>>(ShadowCameraManager::class.java, "registeredCallbacks")

    private fun run(task: Any): Any? = runBlocking { (task as suspend CoroutineScope.() -> Any?)(this) }

    private fun availability(case: Int, receiver: Any) =
        callbackFlow(AvailabilityCoroutine(case, receiver, null) as suspend ProducerScope<Any?>.() -> Unit)

    private fun options() = OpenOptions("0", z.t_2(), 0, 0L, c0.n_2(), object : CameraClock {}, null,
        object : CameraEventSink {}, threads, null, null, null)

    private fun loader(cache: a0.z1_2, cameras: Provider<*> = provider) =
        CameraStreamLoader(MultiHandler(cameras, threads), cache, object : CameraClock {}, object : CameraEventSink {},
            c0.n_2(), z.v_2(), threads)

    private fun source(payload: Any?, parent: Job = Job()) = q8.y_2().apply { Z = threads; h0 = parent; this.payload = payload }

    @Test fun csm1MonitorStartsAtInitialAndFollowsCameras() = runBlocking {
        val parent = Job()
        val monitor = CameraStatusMonitor(provider, threads, "m", parent)
        assertSame(CameraAvailability.INITIAL, monitor.statusReader.value)
        assertTrue(parent.children.contains(monitor.scope.coroutineContext[Job]))
        addCamera("1")
        assertEquals("1", (withTimeout(1000) { monitor.statusReader.first { it !== CameraAvailability.INITIAL } } as CameraAvailability).id)
        assertThrows(NullPointerException::class.java) { CameraStatusMonitor(provider, threads, null, parent) }
        monitor.close()
    }

    @Test fun csm2CloseTwiceCancelsOnce() {
        val monitor = CameraStatusMonitor(provider, threads, "m", Job())
        monitor.close()
        assertTrue(monitor.monitorJob.isCancelled)
        assertTrue(monitor.scope.coroutineContext[Job]!!.isCancelled)
        monitor.close()
        assertTrue(monitor.monitorJob.isCancelled)
    }

    @Test fun ac1AvailabilityFlowSendsAvailableCamera() = runBlocking {
        val got = mutableListOf<Any?>()
        val job = launch(Dispatchers.Unconfined) { availability(0, StateHolder(provider, threads, null, null)).collect { got.add(it) } }
        addCamera("1")
        assertEquals("1", (got.single() as CameraAvailability).id)
        job.cancelAndJoin()
    }

    @Test fun csf1WaitersCompletedOnlyForTheirId() = runBlocking {
        val group = ScopedJobGroup(source(emptyFlow<Any?>()), "0")
        val w1 = CompletableDeferred<Any?>().also { group.waiters.add(it) }
        val w2 = CompletableDeferred<Any?>().also { group.waiters.add(it) }
        val notifier = CombinedSuspendFunction(0, "0", group)
        notifier.emit(CameraAvailability("1"))
        assertFalse(w1.isCompleted || w2.isCompleted)
        notifier.emit(CameraAvailability("0"))
        assertEquals(Unit, w1.await())
        assertEquals(Unit, w2.await())
    }

    class Handle(private val ok: Boolean, private val name: String) : Camera2Backend.CameraHandle {
        override suspend fun awaitClosure() = ok
        override fun toString() = name
    }

    @Test fun ssl1ShutdownWarnsAndCompletesRejectedRequest() {
        val queue = Channel<Any?>().apply { close() }
        val backend = Camera2Backend(Camera2Backend.DeviceManager(Camera2Backend.Owner(), Camera2Backend.RequestQueue(queue)))
        backend.cameraHandles.add(Handle(true, "h1"))
        backend.cameraHandles.add(Handle(false, "h2"))
        assertEquals(Unit, run(SwitchingSuspendLambda(0, null, null, backend)))
        assertTrue(backend.deviceManager.owner.state.closed.isCompleted)
        val logs = ShadowLog.getLogsForTag("CXCP").map { it.msg }
        assertTrue(logs.contains("Failed to await closure from h2!"))
        assertFalse(logs.contains("Failed to await closure from h1!"))
        assertTrue(logs.contains("Camera close all request failed!"))
    }

    @Test fun ssl2CollectsUntilTheCameraAppears() = runBlocking {
        val group = ScopedJobGroup(source(emptyFlow<Any?>()), "0")
        val waiter = CompletableDeferred<Any?>().also { group.waiters.add(it) }
        val events = flow {
            emit(CameraAvailability("1"))
            assertFalse(waiter.isCompleted)
            emit(CameraAvailability("0"))
        }
        run(SwitchingSuspendLambda(source(events), "0", group, 1))
        assertTrue(waiter.isCompleted)
    }

    @Test fun ssl3OpenReportsMappedFailureAndReturnsNull() {
        val cache = a0.z1_2(provider, threads)
        val opened = options()
        assertNull(run(SwitchingSuspendLambda(loader(cache), "0", opened, 2)))
        assertNotNull(opened.device)
        val failed = options()
        val refused = loader(cache, Provider<CameraManager> { throw CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED) })
        assertNull(run(SwitchingSuspendLambda(refused, "0", failed, 2)))
        assertEquals(6, failed.failure!!.errorCode.code)
        assertSame(FailureKind.CAMERA2_EXCEPTION, failed.failure!!.kind)
    }

    private fun ids(list: List<*>?) = list?.map { (it as g0.r_2).a }

    @Test fun ssl12FirstListQueriesThenPublishes() {
        val source = r.g0_2().apply { j = manager; h.set(true) }
        val first = Ref.BooleanRef().apply { element = true }
        runBlocking { SwitchingSuspendLambda(12, null, source, first)(listOf("a")) }
        assertFalse(first.element)
        assertEquals(listOf("0"), ids(source.cameras))
        val later = listOf("a", "b")
        runBlocking { SwitchingSuspendLambda(12, null, source, first)(later) }
        assertSame(later, source.cameras)
        source.h.set(false)
        runBlocking { SwitchingSuspendLambda(12, null, source, first)(listOf("c")) }
        assertSame(later, source.cameras)
    }

    @Test fun sjg1LaunchesOneWatcher() {
        val parent = Job()
        val group = ScopedJobGroup(source(MutableSharedFlow<Any?>(), parent), "0")
        assertEquals(1, group.scope.coroutineContext[Job]!!.children.count())
        assertTrue(parent.children.contains(group.scope.coroutineContext[Job]))
    }

    @Test fun sjg2AwaitWithinTimesOutOrSeesTheCamera() = runBlocking {
        val events = MutableSharedFlow<Any?>()
        val group = ScopedJobGroup(source(events), "0")
        assertFalse(group.awaitWithin(100))
        assertTrue(group.waiters.isEmpty())
        launch { delay(50); events.emit(CameraAvailability("0")) }
        assertTrue(group.awaitWithin(2000))
        assertTrue(group.waiters.isEmpty())
    }

    @Test fun sjg3CloseCancelsOnlyTheGroup() {
        val parent = Job()
        val group = ScopedJobGroup(source(MutableSharedFlow<Any?>(), parent), "0")
        group.close()
        assertTrue(group.scope.coroutineContext[Job]!!.isCancelled)
        assertTrue(parent.isActive)
    }

    @Test fun ftc1WaitsForOwner() = runBlocking {
        val owner = CompletableDeferred<Any?>()
        val job = launch { FocusTimeoutContinuation(owner, 0).invoke(this) }
        delay(50)
        assertFalse(job.isCompleted)
        owner.complete("x")
        withTimeout(1000) { job.join() }
    }

    @Test fun ftc2CompletesUnsuccessfulAfterFiveSeconds() = runBlocking {
        val owner = CompletableDeferred<Any?>()
        val early = CompletableDeferred<Any?>("kept")
        launch { FocusTimeoutContinuation(early, 1).invoke(this) }
        launch { FocusTimeoutContinuation(owner, 1).invoke(this) }
        delay(4000)
        assertFalse(owner.isCompleted)
        assertEquals(10, (withTimeout(3000) { owner.await() } as e1.b_2).kind)
        assertEquals("kept", early.await())
    }

    @Test fun cbr1CloseByIdRequestPrintsIdAndWaits() {
        val request = CloseByIdRequest("0")
        assertEquals("RequestCloseById(" + CameraIds.describe("0") + ")", request.toString())
        assertFalse(request.result.isCompleted)
        assertThrows(NullPointerException::class.java) { CloseByIdRequest(null) }
    }

    @Test fun ss1EachStateHasItsOwnLock() {
        assertNotSame(SyncState().lock, SyncState().lock)
    }

    @Test fun mh1OpenCameraThroughExecutor() {
        var device: CameraDevice? = null
        MultiHandler(provider, threads).openCamera("0", object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) { device = camera }
            override fun onDisconnected(camera: CameraDevice) {}
            override fun onError(camera: CameraDevice, error: Int) {}
        })
        assertEquals("0", device!!.id)
    }

    @Test fun tsl3BuildsSetupCompatForOneCamera() {
        val reports = mutableListOf<Any>()
        val cache = a0.s1_2({ code, id, retry -> reports.add(listOf(code, id, retry)) }, lazyOf(b1.f_2(b1.c_2(manager), null)))
        val setup = run(TaskSuspendLambda("0", cache, null, 3)) as b1.a_2
        assertEquals("0", setup.a.single().cameraId)
        assertTrue(reports.isEmpty())
    }

    @Test fun tsl4LoadsAndCachesMetadata() {
        val cache = a0.z1_2(provider, threads)
        val metadata = run(TaskSuspendLambda(cache, "0", null, 4)) as z.t_2
        assertNotNull(metadata.characteristics)
        assertSame(metadata, cache.cache["0"])
    }

    private fun fetch(source: r.g0_2) = CallbackToFutureAdapter.getFuture<Any?> { run(TaskSuspendLambda(source, it, null, 8)); "test" }

    @Test fun tsl8FetchPublishesIdsThenCompletes() {
        addCamera("1")
        val source = r.g0_2().apply { j = manager }
        val listed = fetch(source).get()
        assertEquals(listOf("0", "1"), ids(listed as List<*>))
        assertSame(listed, source.cameras)
        assertNull(source.error)
    }

    class CountingCache(cameras: Provider<*>, threads: CameraCallbackConfig) : a0.z1_2(cameras, threads) {
        val loads = mutableListOf<String>()
        override fun d(cameraId: String): z.t_2 = super.d(cameraId).also { loads.add(Thread.currentThread().name) }
    }

    @Test fun csl1LoadSessionLoadsMetadataOnceOnCameraThread() = runBlocking {
        val pool = Executors.newSingleThreadExecutor { Thread(it, "camera-thread") }
        val cache = CountingCache(provider, CameraCallbackConfig(pool.asCoroutineDispatcher(), lazyOf(Executor { it.run() }), null))
        val loader = loader(cache)
        assertNull(loader.loadSession("0", 1, 2L, null, null))
        assertEquals(listOf("camera-thread"), cache.loads)
        assertNull(loader.loadSession("0", 1, 2L, null, null))
        assertEquals(1, cache.loads.size)
        pool.shutdown()
    }

    @Test fun trn1CancelsHeldScope() {
        val scope = CoroutineScope(Job())
        TaskRunner(0, ScopeHolder(scope)).run()
        assertTrue(scope.coroutineContext[Job]!!.isCancelled)
    }

    @Test fun trn2CancelsSessionScope() {
        val scope = CoroutineScope(Job())
        TaskRunner(1, CameraSessionHolder(provider, threads, scope)).run()
        assertTrue(scope.coroutineContext[Job]!!.isCancelled)
    }

    // Rules: one callback object per flow, and cached ids before a query.

    @Test fun availabilityCallbackRegisteredAndUnregisteredAsOneObject() = runBlocking {
        val holders = listOf(0 to StateHolder(provider, threads, null, null),
            2 to CameraSessionHolder(provider, threads, this))
        for ((case, holder) in holders) {
            val job = launch(Dispatchers.Unconfined) { availability(case, holder).collect {} }
            val callback = registered().single()
            job.cancelAndJoin()
            assertFalse(registered().contains(callback))
        }
    }

    @Test fun cachedIdsSentBeforeAQuery() = runBlocking {
        val holder = CameraSessionHolder(provider, threads, this)
        holder.cameraIds = listOf("9")
        assertEquals(listOf("9"), availability(2, holder).first())
        holder.cameraIds = null
        assertEquals(listOf("0"), availability(2, holder).first())
        assertEquals(listOf("0"), holder.cameraIds)
    }

    // Rules: the device-setup failures and their error codes.

    private fun setupFailure(error: Exception, reports: MutableList<Any>): Any? {
        val cache = a0.s1_2({ code, id, retry -> reports.add(listOf(code, id, retry)) }, lazy<b1.f_2> { throw error })
        return run(TaskSuspendLambda("0", cache, null, 3))
    }

    @Test fun eachCameraAccessReasonHasItsErrorCode() {
        val codes = mapOf(1 to 3, 2 to 6, 3 to 0, 4 to 1, 5 to 2, 1000 to 11)
        for ((reason, code) in codes) {
            val reports = mutableListOf<Any>()
            assertNull(setupFailure(CameraAccessException(reason), reports))
            assertEquals(listOf(listOf(code, "0", true)), reports)
        }
    }

    @Test fun otherSetupFailuresReportNineOrNothingOrEscape() {
        for (error in listOf(IllegalArgumentException(), SecurityException(), UnsupportedOperationException(), NullPointerException())) {
            val reports = mutableListOf<Any>()
            assertNull(setupFailure(error, reports))
            assertEquals(listOf(listOf(9, "0", false)), reports)
        }
        val reports = mutableListOf<Any>()
        assertNull(setupFailure(IllegalStateException(), reports))
        assertTrue(reports.isEmpty())
        assertThrows(java.io.IOException::class.java) { setupFailure(java.io.IOException(), reports) }
    }

    @Test fun failedFetchPublishesTheErrorAndFailsTheFuture() {
        val source = r.g0_2()
        val error = assertThrows(ExecutionException::class.java) { fetch(source).get() }.cause
        assertSame(error, source.error)
        assertNull(source.cameras)
    }
}
