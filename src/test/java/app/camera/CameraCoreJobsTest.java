package app.camera;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.util.Size;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import app.bridge.TaskRunner;
import app.bridge.VideoEventChannelHolder;
import app.bridge.q3_2;
import app.worker.ObservedValue;
import app.worker.TaskRunnable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import g0.f1_2;
import g0.w_2;
import g0.x_2;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import m0.r_2;
import m0.s_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import registry.*;

@RunWith(RobolectricTestRunner.class)
public class CameraCoreJobsTest {
    // A frame whose capture result reports af and ae; with af null it has no result.
    static class Img implements f1_2, m0.v_2 {
        final s_2 af;
        final r_2 ae;
        int closed;
        Img(s_2 af, r_2 ae) { this.af = af; this.ae = ae; }
        public g0.z0_2 k() { return new s0.b_2(af == null ? null : this); }
        public s_2 j() { return af; }
        public r_2 f() { return ae; }
        public m0.t_2 g() { return m0.t_2.CONVERGED; }
        public void close() { closed++; }
    }

    static Img good() { return new Img(s_2.LOCKED_FOCUSED, r_2.CONVERGED); }

    static m0.e0_2 camera(m0.c0_2 info, ListenableFuture<?> released) {
        return new m0.e0_2() {
            public m0.c0_2 o() { return info; }
            public ListenableFuture release() { return released; }
        };
    }

    static x_2 cameraX(z.z_2 value) {
        x_2 cameraX = new x_2(RuntimeEnvironment.getApplication());
        if (value != null) cameraX.g.a = kotlin.LazyKt.lazyOf(value);
        return cameraX;
    }

    static z.z_2 closeable(int[] closes) {
        z.z_2 value = new z.z_2();
        value.a = new z.z_2.Parts();
        value.a.e = () -> (e0.h) () -> closes[0]++;
        return value;
    }

    CallbackToFutureAdapter.Completer<Object> completer;

    ListenableFuture<Object> pending() {
        return CallbackToFutureAdapter.getFuture(c -> { completer = c; return "test"; });
    }

    static <T> ListenableFuture<T> future(TaggedDispatcher resolver) { return CallbackToFutureAdapter.getFuture(resolver); }

    static TaggedDispatcher zsl(ImageRingBuffer ring) { return new TaggedDispatcher(0, new r0_2(ring)); }

    static ImageRingBuffer ring() { return new ImageRingBuffer(new CameraCallbacks(0)); }

    @Test public void td4ApplyGivesTheFutureOfTheJob() throws Exception {
        CompletableJob job = JobKt.Job(null);
        ListenableFuture<?> future = new TaggedDispatcher(0, new q3_2(0, null)).apply(job);
        assertFalse(future.isDone());
        job.complete();
        assertNull(future.get(5, SECONDS));
    }

    @Test public void td5ImageAvailableCountsThenTakesTheImage() {
        Img img = good();
        g0.i1_2 reader = new g0.i1_2();
        new TaggedDispatcher(15, reader).b(() -> img);
        assertEquals(1, reader.Z);
        assertSame(img, reader.acquireLatestImage());
    }

    @Test public void td6ZslKeepsTheThreeNewestConvergedFrames() {
        ImageRingBuffer ring = ring();
        Img[] frames = {good(), good(), new Img(s_2.PASSIVE_FOCUSED, r_2.CONVERGED), good()};
        for (Img img : frames) zsl(ring).b(() -> img);
        assertEquals(Arrays.asList(frames[3], frames[2], frames[1]), new ArrayList<>(ring.Y));
        assertEquals("1000", "" + frames[0].closed + frames[1].closed + frames[2].closed + frames[3].closed);
    }

    @Test public void td10ForwardsTheValue() {
        List<Object> got = new ArrayList<>();
        g0.u1_2 value = new g0.u1_2();
        new TaggedDispatcher(0, (g0.i0_2) got::add).e(value);
        assertEquals(Arrays.asList(value), got);
    }

    @Test public void td12JobEndSettlesTheFuture() {
        CompletableJob failing = JobKt.Job(null), cancelled = JobKt.Job(null);
        ListenableFuture<?> failed = future(new TaggedDispatcher(0, failing)), stopped = future(new TaggedDispatcher(0, cancelled));
        failing.completeExceptionally(new IOException("lost"));
        cancelled.cancel(null);
        assertTrue(assertThrows(ExecutionException.class, failed::get).getCause() instanceof IOException);
        assertTrue(stopped.isCancelled());
    }

    @Test public void td13ShutdownWithAnEmptyRepositoryCompletes() throws Exception {
        x_2 cameraX = cameraX(null);
        cameraX.n.n.add("listener");
        assertNull(future(new TaggedDispatcher(13, cameraX)).get(5, SECONDS));
        assertTrue(cameraX.n.n.isEmpty() && cameraX.g.j.get() && ((g0.p) cameraX.d).Y.isShutdown());
    }

    @Test public void td14DeinitResolverKeepsTheCompleter() throws Exception {
        m0.m0_2 repository = new m0.m0_2();
        ListenableFuture<?> future = future(new TaggedDispatcher(20, repository));
        repository.e.set("done");
        assertEquals("done", future.get());
    }

    @Test public void td23BindsCameraXToTheProvider() {
        SessionTracker provider = new SessionTracker();
        assertNull(new TaggedDispatcher(0, new c1.c_2(provider, "cameraX", "context")).apply_2("ready"));
        assertEquals("cameraX", provider.binding);
    }

    @Test public void ve8FailureShutsDownTheInitializedProvider() throws Exception {
        SessionTracker provider = new SessionTracker();
        x_2 cameraX = cameraX(null);
        cameraX.p = w_2.INITIALIZED;
        m0.i0_2 listener = new m0.i0_2();
        listener.a = provider;
        cameraX.n.n.add(listener);
        provider.f(cameraX, null);
        ((HashMap) provider.h_2).put("0", "info");
        ((HashSet) provider.pendingKeys).add(new EntryKey());
        new VideoEventChannelHolder(9, provider).i(new IOException());
        assertSame(w_2.SHUTDOWN, cameraX.p);
        assertSame(cameraX.q, provider.e_2);
        assertNull(cameraX.q.get(5, SECONDS));
        assertTrue(cameraX.n.n.isEmpty() && ((HashMap) provider.h_2).isEmpty() && ((HashSet) provider.pendingKeys).isEmpty());
        assertNull(provider.binding);
    }

    @Test public void trb16ReaderDispatchReachesTheListener() {
        Img img = good();
        ObservedValue reader = new ObservedValue() {
            public f1_2 acquireLatestImage() { return img; }
        };
        g0.i1_2 metadata = new g0.i1_2();
        new TaskRunnable(16, reader, new TaggedDispatcher(15, metadata)).run();
        ImageRingBuffer ring = ring();
        new TaskRunnable(19, metadata, zsl(ring)).run();
        assertEquals(1, metadata.Z);
        assertSame(img, ring.Y.peekFirst());
    }

    @Test public void trb17ShutDownPipelineTearsDownAndCompletes() throws Exception {
        int[] closes = {0};
        z.z_2 value = closeable(closes);
        x_2 cameraX = cameraX(value);
        r.d_2 ids = cameraX.g.e;
        ids.f = true;
        ids.c = "o";
        ids.e = 5;
        ids.d.add(1);
        CompletableJob job = JobKt.Job(null);
        cameraX.g.f.h.set(true);
        cameraX.g.f.i = job;
        ListenableFuture<Object> done = pending();
        new TaskRunnable(17, cameraX, completer).run();
        assertTrue(cameraX.g.j.get() && !ids.f && ids.c == null && ids.e == 0 && ids.d.isEmpty());
        assertTrue(job.isCancelled() && cameraX.g.f.i == null && !cameraX.g.f.h.get());
        assertTrue(value.d && closes[0] == 1 && ((g0.p) cameraX.d).Y.isShutdown());
        cameraX.f.join(5000);
        assertFalse(cameraX.f.isAlive());
        assertTrue(done.isDone());
    }

    @Test public void trb18ClosesBothReaders() {
        List<String> order = new ArrayList<>();
        new TaskRunnable(18, (g0.s1_2) () -> order.add("first"), (g0.s1_2) () -> order.add("second")).run();
        new TaskRunnable(18, (g0.s1_2) () -> order.add("only"), null).run();
        assertEquals(Arrays.asList("first", "second", "only"), order);
    }

    @Test public void trb19HandsTheRequestToTheSurfaceProvider() {
        List<Object> got = new ArrayList<>();
        g0.a2_2 request = new g0.a2_2(new Size(640, 480));
        new TaskRunnable(20, (g0.l1_2) got::add, request).run();
        assertEquals(Arrays.asList(request), got);
    }

    static g0.r_2 key(String id) {
        g0.r_2 key = new g0.r_2();
        key.a = id;
        return key;
    }

    static m0.i0_2 providerWithKeys(g0.r_2... keys) {
        m0.i0_2 listener = new m0.i0_2();
        listener.a = new SessionTracker();
        for (g0.r_2 key : keys) ((HashMap) listener.a.h_2).put(key, key.a);
        return listener;
    }

    @Test public void trb25RemovesTheEntriesOfRemovedCameras() {
        g0.r_2 kept = key("1");
        m0.i0_2 listener = providerWithKeys(key("0"), key("0"), kept);
        new TaskRunnable(26, listener, Collections.singleton(key("0"))).run();
        assertEquals(Collections.singletonMap(kept, "1"), listener.a.h_2);
    }

    @Test public void trb26ForwardsObserverAndCallback() {
        List<Object> got = new ArrayList<>();
        m0.c0_2.State state = new m0.c0_2.State() {
            public void j(androidx.lifecycle.c0_2 observer) { got.add(observer); }
            public void f(m0.g0_2 callback) { got.add(callback); }
        };
        m0.c0_2 info = () -> state;
        androidx.lifecycle.c0_2 observer = new androidx.lifecycle.c0_2() {};
        m0.g0_2 callback = new m0.g0_2() {};
        new TaskRunnable(27, camera(info, null), observer).run();
        new TaskRunnable(28, info, callback).run();
        assertEquals(Arrays.asList(observer, callback), got);
    }

    @Test public void trb27LastReleasedCameraCompletesDeinit() {
        m0.m0_2 repository = new m0.m0_2();
        ListenableFuture<?> deinit = future(new TaggedDispatcher(20, repository));
        repository.d = deinit;
        m0.e0_2 a = camera(null, null), b = camera(null, null);
        repository.c.addAll(Arrays.asList(a, b));
        new TaskRunnable(29, repository, a).run();
        assertEquals(Collections.singleton(b), repository.c);
        assertFalse(deinit.isDone());
        new TaskRunnable(29, repository, b).run();
        assertTrue(deinit.isDone() && repository.e == null && repository.d == null);
        assertThrows(NullPointerException.class, () -> new TaskRunnable(29, repository, a).run());
    }

    @Test public void trn4LifecycleSendsPauseThenStop() {
        androidx.lifecycle.g0_2 owner = new androidx.lifecycle.g0_2();
        new TaskRunner(3, owner).run();
        assertTrue(owner.Z && owner.h0);
        assertSame(Lifecycle.State.CREATED, owner.j0.state);
    }

    static Entry entry(SessionTracker tracker, EntryKey key) {
        Entry entry = new Entry();
        entry.useCases.add("preview");
        ((SubscriptionRegistry) tracker.registry).entries.put(key, entry);
        return entry;
    }

    @Test public void trn10TeardownUnbindsThePendingRegisteredEntries() {
        SessionTracker tracker = new SessionTracker();
        EntryKey k1 = new EntryKey();
        Entry e1 = entry(tracker, k1), e2 = entry(tracker, new EntryKey());
        ((HashSet) tracker.pendingKeys).addAll(Arrays.asList(k1, new EntryKey()));
        new TaskRunner(9, tracker).run();
        assertEquals(1, e1.useCases.size());
        tracker.binding = "cameraX";
        new TaskRunner(9, tracker).run();
        assertEquals(Arrays.asList(0, 1), Arrays.asList(e1.useCases.size(), e2.useCases.size()));
    }

    // Rules the jobs rest on.

    @Test public void shutdownWithABusyRepositoryWaitsForEveryRelease() throws Exception {
        x_2 cameraX = cameraX(null);
        g0.r1_2 rotation = (g0.r1_2) cameraX.o.getValue();
        rotation.d = 90;
        SettableFuture<Object> released = SettableFuture.create();
        m0.e0_2 camera = camera(null, released);
        cameraX.a.b.put("0", camera);
        ListenableFuture<?> future = future(new TaggedDispatcher(13, cameraX));
        assertEquals(-1, rotation.d);
        assertEquals(Collections.singleton(camera), cameraX.a.c);
        assertTrue(cameraX.a.b.isEmpty() && cameraX.a.d != null && !future.isDone());
        released.set(null);
        assertNull(future.get(5, SECONDS));
        assertTrue(cameraX.a.c.isEmpty() && cameraX.a.d == null);
    }

    @Test public void secondShutdownSkipsTheTeardownAndASecondCloseFailsTheCheck() throws Exception {
        int[] closes = {0};
        x_2 cameraX = cameraX(closeable(closes));
        pending();
        new TaskRunnable(17, cameraX, completer).run();
        ListenableFuture<Object> second = pending();
        new TaskRunnable(17, cameraX, completer).run();
        assertTrue(second.isDone() && closes[0] == 1);
        z.z_2 closed = closeable(closes);
        closed.d = true;
        ListenableFuture<Object> failed = pending();
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new TaskRunnable(17, cameraX(closed), completer).run());
        assertEquals("Check failed.", e.getMessage());
        assertTrue(!failed.isDone() && closes[0] == 1);
    }

    @Test public void providerShutdownInEachInitState() throws Exception {
        for (w_2 state : new w_2[] {w_2.UNINITIALIZED, w_2.INITIALIZING, w_2.SHUTDOWN}) {
            SessionTracker provider = new SessionTracker();
            x_2 cameraX = cameraX(null);
            ListenableFuture<?> old = Futures.immediateFuture("old");
            cameraX.p = state;
            cameraX.q = old;
            provider.f(cameraX, null);
            VideoEventChannelHolder holder = new VideoEventChannelHolder(9, provider);
            if (state == w_2.INITIALIZING) {
                assertEquals("CameraX could not be shutdown when it is initializing.", assertThrows(IllegalStateException.class, () -> holder.i(new IOException())).getMessage());
                assertSame(cameraX, provider.binding);
                continue;
            }
            holder.i(new IOException());
            assertSame(w_2.SHUTDOWN, cameraX.p);
            assertSame(state == w_2.UNINITIALIZED ? r0.h.Z : old, provider.e_2);
        }
        SessionTracker unbound = new SessionTracker();
        new VideoEventChannelHolder(9, unbound).i(new IOException());
        assertSame(r0.h.Z, unbound.e_2);
    }

    @Test public void framesThatAreNotConvergedAreClosed() {
        ImageRingBuffer ring = ring();
        for (Img img : new Img[] {new Img(null, null), new Img(s_2.LOCKED_FOCUSED, r_2.SEARCHING), new Img(s_2.INACTIVE, r_2.CONVERGED)}) {
            zsl(ring).b(() -> img);
            assertEquals(1, img.closed);
        }
        zsl(ring).b(() -> null);
        zsl(ring).b(() -> { throw new IllegalStateException("no image"); });
        assertTrue(ring.Y.isEmpty());
    }

    @Test public void removalOffTheMainThreadFailsAndKeepsTheEntries() throws Exception {
        m0.i0_2 listener = providerWithKeys(key("0"), key("1"));
        Future<?> off = Executors.newSingleThreadExecutor().submit(new TaskRunnable(26, listener, Collections.singleton(key("0"))));
        assertTrue(assertThrows(ExecutionException.class, off::get).getCause() instanceof IllegalStateException);
        assertEquals(2, ((HashMap) listener.a.h_2).size());
    }
}
