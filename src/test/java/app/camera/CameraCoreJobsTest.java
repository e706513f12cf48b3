/*
 * Robolectric checks cover camera pipeline jobs reached through TaggedDispatcher, TaskRunnable and
 * TaskRunner, where an integer picks the job. Hand-built fakes feed them: Img frames with a
 * settable state, cameras with a chosen release future, and an x_2 built around the application
 * with an optional lazy value. Futures from CallbackToFutureAdapter let each job's completion be
 * observed. Later methods check the rules the jobs depend on: waiting for every release, skipping
 * repeat teardown, shutdown by init state, rejecting unconverged frames, and main-thread-only
 * removal.
 */
package app.camera;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.bridge.TaskRunner;
import app.worker.ObservedValue;
import app.worker.TaskRunnable;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import registry.*;

@RunWith(RobolectricTestRunner.class)
public class CameraCoreJobsTest {
    /**
     * Fake frame whose r_2 state drives the results: k() wraps the frame in an s0.b_2, or wraps
     * null when that state is null. close only counts calls, so callers can check that every
     * dropped frame is closed exactly once.
     */
    static class Img implements f1_2, m0.v_2 {
        final r_2 ae;
        int closed;
        Img(r_2 ae) { this.ae = ae; }
        public g0.z0_2 k() { return new s0.b_2(ae == null ? null : this); }
        public m0.s_2 j() { return m0.s_2.LOCKED_FOCUSED; }
        public r_2 f() { return ae; }
        public m0.t_2 g() { return m0.t_2.CONVERGED; }
        public void close() { closed++; }
    }

    /**
     * A frame with a CONVERGED state, which the ZSL intake keeps.
     */
    static Img good() { return new Img(r_2.CONVERGED); }

    /**
     * The release future is returned as given, so a caller can keep it pending to model a camera
     * that has not finished releasing.
     */
    static m0.e0_2 camera(m0.c0_2 info, ListenableFuture<?> released) {
        return new m0.e0_2() {
            public m0.c0_2 o() { return info; }
            public ListenableFuture release() { return released; }
        };
    }

    /**
     * A non-null value is stored in g.a as an already-evaluated lazy, so teardown reads that exact
     * object instead of creating one.
     */
    static x_2 cameraX(z.z_2 value) {
        x_2 cameraX = new x_2(org.robolectric.RuntimeEnvironment.getApplication());
        if (value != null) cameraX.g.a = kotlin.LazyKt.lazyOf(value);
        return cameraX;
    }

    /**
     * The e part returns a no-op e0.h, so teardown can close it without side effects. The value's
     * d flag shows afterwards whether the close ran.
     */
    static z.z_2 closeable() {
        z.z_2 value = new z.z_2();
        value.a = new z.z_2.Parts();
        value.a.e = () -> (e0.h) () -> {};
        return value;
    }

    final List<Object> got = new ArrayList<>();

    /**
     * JUnit builds a new instance per test method, so the ring starts empty for each one.
     */
    final ImageRingBuffer ring = new ImageRingBuffer(new CameraCallbacks(0));

    /**
     * Frames passed to zsl.b end up in ring.images when accepted.
     */
    final TaggedDispatcher zsl = new TaggedDispatcher(0, new ZslImageIntake(ring));

    /**
     * Set inside pending(), because getFuture runs its lambda before returning. A job can
     * therefore be handed the completer right after the call.
     */
    CallbackToFutureAdapter.Completer<Object> completer;

    /**
     * The returned string is only the adapter's debug tag.
     */
    ListenableFuture<Object> pending() {
        return CallbackToFutureAdapter.getFuture(c -> { completer = c; return "test"; });
    }

    /**
     * The init state goes into cameraX.p before provider.f binds it, so a later failure path reads
     * that state.
     */
    static SessionTracker bound(x_2 cameraX, w_2 state) {
        SessionTracker provider = new SessionTracker();
        cameraX.p = state;
        provider.f(cameraX, null);
        return provider;
    }

    /**
     * Feeding an IOException through the holder is how the provider's failure path is reached.
     */
    static void failWith(SessionTracker provider) { new app.bridge.VideoEventChannelHolder(9, provider).i(new IOException()); }

    /**
     * Runs on the calling thread, which under Robolectric is the main thread. The off-thread
     * removal check below depends on this.
     */
    static void run(int kind, Object target, Object payload) { new TaskRunnable(kind, target, payload).run(); }

    static <T> ListenableFuture<T> future(TaggedDispatcher resolver) { return CallbackToFutureAdapter.getFuture(resolver); }

    /**
     * apply returns at once without waiting. Normal completion of the job then resolves the future
     * to null, checked with a 5 second bound so a hang fails instead of blocking.
     */
    @Test public void td4ApplyGivesTheFutureOfTheJob() throws Exception {
        CompletableJob job = JobKt.Job(null);
        ListenableFuture<?> future = new TaggedDispatcher(0, new app.bridge.JobFutureCallbacks(0, null)).apply(job);
        assertFalse(future.isDone());
        job.complete();
        assertNull(future.get(5, SECONDS));
    }

    /**
     * The same Img instance must come back from acquireLatestImage, not a copy.
     */
    @Test public void td5ImageAvailableCountsThenTakesTheImage() {
        Img img = good();
        g0.i1_2 reader = new g0.i1_2();
        new TaggedDispatcher(15, reader).b(() -> img);
        assertEquals(1, reader.Z);
        assertSame(img, reader.acquireLatestImage());
    }

    /**
     * Four converged frames go in, but only three stay, newest first. frames[0] is pushed out and
     * closed exactly once, while the kept frames are not closed.
     */
    @Test public void td6ZslKeepsTheThreeNewestConvergedFrames() {
        Img[] frames = {good(), good(), good(), good()};
        for (Img img : frames) zsl.b(() -> img);
        assertEquals(Arrays.asList(frames[3], frames[2], frames[1]), new ArrayList<>(ring.images));
        assertEquals(1, frames[0].closed);
    }

    @Test public void td10ForwardsTheValue() {
        g0.u1_2 value = new g0.u1_2();
        new TaggedDispatcher(0, (g0.i0_2) got::add).e(value);
        assertEquals(Arrays.asList(value), got);
    }

    /**
     * An exceptional end of the job fails the future rather than resolving it, so get throws.
     */
    @Test public void td12JobEndSettlesTheFuture() {
        CompletableJob job = JobKt.Job(null);
        ListenableFuture<?> future = future(new TaggedDispatcher(0, job));
        job.completeExceptionally(new IOException());
        assertThrows(ExecutionException.class, future::get);
    }

    /**
     * Nothing is put in cameraX.a.b here, unlike the busy case below, so no release has to be
     * awaited.
     */
    @Test public void td13ShutdownWithAnEmptyRepositoryCompletes() throws Exception {
        assertNull(future(new TaggedDispatcher(13, cameraX(null))).get(5, SECONDS));
    }

    /**
     * The resolver leaves its completer tied to repository.e. Setting that future to "done"
     * therefore resolves the outer future to the same value.
     */
    @Test public void td14DeinitResolverKeepsTheCompleter() throws Exception {
        m0.m0_2 repository = new m0.m0_2();
        ListenableFuture<?> future = future(new TaggedDispatcher(20, repository));
        repository.e.set("done");
        assertEquals("done", future.get());
    }

    @Test public void td23BindsCameraXToTheProvider() {
        SessionTracker provider = new SessionTracker();
        // apply_2 returns null and records only the cameraX argument as the binding; "context" is
        // not checked.
        assertNull(new TaggedDispatcher(0, new c1.c_2(provider, "cameraX", "context")).apply_2("ready"));
        assertEquals("cameraX", provider.binding);
    }

    @Test public void ve8FailureShutsDownTheInitializedProvider() {
        x_2 cameraX = cameraX(null);
        SessionTracker provider = bound(cameraX, w_2.INITIALIZED);
        // From INITIALIZED, the failure moves cameraX.p to SHUTDOWN and the provider adopts
        // cameraX.q as its e_2.
        failWith(provider);
        assertSame(w_2.SHUTDOWN, cameraX.p);
        assertSame(cameraX.q, provider.e_2);
    }

    @Test public void trb16ReaderDispatchReachesTheListener() {
        // The reader returns no frame because only the forwarding of the reader object is checked.
        ObservedValue reader = new ObservedValue() {
            public f1_2 acquireLatestImage() { return null; }
        };
        g0.i1_2 metadata = new g0.i1_2();
        run(16, reader, (m0.g1_2) got::add);
        run(19, metadata, (m0.g1_2) got::add);
        assertEquals(Arrays.asList(reader, metadata), got);
    }

    @Test public void trb17ShutDownPipelineTearsDownAndCompletes() throws Exception {
        z.z_2 value = closeable();
        x_2 cameraX = cameraX(value);
        CompletableJob job = JobKt.Job(null);
        // The flag and the job in g.f are set so teardown has a job to cancel. Afterwards it must
        // set g.j, cancel that job, close the value, shut down the executor in cameraX.d, and
        // complete the completer.
        cameraX.g.f.h.set(true);
        cameraX.g.f.i = job;
        ListenableFuture<Object> done = pending();
        run(17, cameraX, completer);
        assertTrue(cameraX.g.j.get() && job.isCancelled() && value.d);
        assertTrue(((g0.p) cameraX.d).Y.isShutdown() && done.isDone());
    }

    @Test public void trb18ClosesBothReaders() {
        // The got list records order: the first reader is closed before the second.
        run(18, (g0.s1_2) () -> got.add("first"), (g0.s1_2) () -> got.add("second"));
        assertEquals(Arrays.asList("first", "second"), got);
    }

    @Test public void trb19HandsTheRequestToTheSurfaceProvider() {
        g0.a2_2 request = new g0.a2_2(null);
        // The method reference receives the request object itself.
        run(20, (g0.l1_2) got::add, request);
        assertEquals(Arrays.asList(request), got);
    }

    /**
     * Only the a field is set, so keys with the same id differ only in identity.
     */
    static g0.r_2 key(String id) {
        g0.r_2 key = new g0.r_2();
        key.a = id;
        return key;
    }

    /**
     * The raw HashMap cast opens the provider's h_2 map for direct setup; each key maps to its own
     * id.
     */
    static m0.i0_2 providerWithKeys(g0.r_2... keys) {
        m0.i0_2 listener = new m0.i0_2();
        listener.a = new SessionTracker();
        for (g0.r_2 key : keys) ((HashMap) listener.a.h_2).put(key, key.a);
        return listener;
    }

    @Test public void trb25RemovesTheEntriesOfRemovedCameras() {
        g0.r_2 kept = key("1");
        m0.i0_2 listener = providerWithKeys(key("0"), key("0"), kept);
        // The removed set holds a fresh key("0"), yet both earlier "0" entries must go and only
        // kept survives.
        run(26, listener, Collections.singleton(key("0")));
        assertEquals(Collections.singletonMap(kept, "1"), listener.a.h_2);
    }

    @Test public void trb26ForwardsObserverAndCallback() {
        m0.c0_2 info = () -> new m0.c0_2.State() {
            public void j(androidx.lifecycle.c0_2 observer) { got.add(observer); }
            public void f(m0.g0_2 callback) { got.add(callback); }
        };
        androidx.lifecycle.c0_2 observer = new androidx.lifecycle.c0_2() {};
        m0.g0_2 callback = new m0.g0_2() {};
        // Kind 27 starts from a camera wrapping info and kind 28 from info itself. Both must reach
        // the same State methods, in call order.
        run(27, camera(info, null), observer);
        run(28, info, callback);
        assertEquals(Arrays.asList(observer, callback), got);
    }

    @Test public void trb27LastReleasedCameraCompletesDeinit() {
        m0.m0_2 repository = new m0.m0_2();
        ListenableFuture<?> deinit = future(new TaggedDispatcher(20, repository));
        m0.e0_2 a = camera(null, null), b = camera(null, null);
        repository.c.addAll(Arrays.asList(a, b));
        // Deinit waits on every camera in repository.c. Releasing a leaves it pending, and
        // releasing the last one completes it and clears repository.e.
        run(29, repository, a);
        assertFalse(deinit.isDone());
        run(29, repository, b);
        assertTrue(deinit.isDone() && repository.e == null);
    }

    @Test public void trn4LifecycleSendsPauseThenStop() {
        androidx.lifecycle.g0_2 owner = new androidx.lifecycle.g0_2();
        new TaskRunner(3, owner).run();
        // Pause then stop leaves the owner's lifecycle at CREATED.
        assertSame(androidx.lifecycle.Lifecycle.State.CREATED, owner.j0.state);
    }

    static Entry entry(SessionTracker tracker, EntryKey key) {
        // One use case per entry makes a teardown visible as a size change from 1 to 0.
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
        tracker.binding = "cameraX";
        new TaskRunner(9, tracker).run();
        assertEquals(Arrays.asList(0, 1), Arrays.asList(e1.useCases.size(), e2.useCases.size()));
    }

    // Rules the jobs rest on.

    @Test public void shutdownWithABusyRepositoryWaitsForEveryRelease() throws Exception {
        // The camera's release future is left open, so the shutdown future must stay pending until
        // released.set(null) is called.
        x_2 cameraX = cameraX(null);
        SettableFuture<Object> released = SettableFuture.create();
        cameraX.a.b.put("0", camera(null, released));
        ListenableFuture<?> future = future(new TaggedDispatcher(13, cameraX));
        assertFalse(future.isDone());
        released.set(null);
        assertNull(future.get(5, SECONDS));
    }

    @Test public void secondShutdownSkipsTheTeardownAndASecondCloseFailsTheCheck() {
        z.z_2 value = closeable(), closed = closeable();
        x_2 cameraX = cameraX(value);
        // With g.j already true, teardown is skipped: the completer still completes, but value.d
        // stays false.
        cameraX.g.j.set(true);
        ListenableFuture<Object> second = pending();
        run(17, cameraX, completer);
        assertTrue(second.isDone() && !value.d);
        // A cameraX whose value is already marked closed makes the close check throw
        // IllegalStateException.
        closed.d = true;
        assertThrows(IllegalStateException.class, () -> run(17, cameraX(closed), completer));
    }

    @Test public void providerShutdownInEachInitState() {
        x_2 fresh = cameraX(null), down = cameraX(null);
        SessionTracker a = bound(fresh, w_2.UNINITIALIZED), b = bound(cameraX(null), w_2.INITIALIZING), c = bound(down, w_2.SHUTDOWN);
        // down gets its own q first, so the SHUTDOWN case can be checked by identity.
        down.q = SettableFuture.create();
        // UNINITIALIZED moves straight to SHUTDOWN with r0.h.Z as the provider's future.
        // INITIALIZING is refused, and SHUTDOWN keeps down.q.
        failWith(a);
        assertThrows(IllegalStateException.class, () -> failWith(b));
        failWith(c);
        assertTrue(fresh.p == w_2.SHUTDOWN && a.e_2 == r0.h.Z);
        assertSame(down.q, c.e_2);
    }

    @Test public void framesThatAreNotConvergedAreClosed() {
        // A null state, which makes k() wrap null, and a SEARCHING state are both rejected. Each
        // such frame is closed once, and the ring stays empty.
        for (Img img : new Img[] {new Img(null), new Img(r_2.SEARCHING)}) {
            zsl.b(() -> img);
            assertEquals(1, img.closed);
        }
        assertTrue(ring.images.isEmpty());
    }

    @Test public void removalOffTheMainThreadFailsAndKeepsTheEntries() {
        m0.i0_2 listener = providerWithKeys(key("0"));
        // On a plain executor thread the removal throws, and get wraps that in ExecutionException.
        // The one entry stays.
        Future<?> off = Executors.newSingleThreadExecutor().submit(new TaskRunnable(26, listener, Collections.singleton(key("0"))));
        assertThrows(ExecutionException.class, off::get);
        assertEquals(1, ((HashMap) listener.a.h_2).size());
    }
}
