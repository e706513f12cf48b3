/*
 * Robolectric tests run the numbered cases of TaggedDispatcher, MultiHandler,
 * VideoEventChannelHolder, TaskRunner, TaskRunnable and CommonUtils against an in-memory SQLite
 * store, a cache file, shared preferences, the shadow package manager and the shadow job
 * scheduler. Most cases are picked by the leading int given to the constructor. Each test builds
 * one case through a small fixture, runs it once and then reads back what it left: rows, file
 * contents, a wake lock, pending jobs, a future or log lines. The last group pins the edge rules
 * those cases depend on: which failures cause a retry, rollback when a later statement fails,
 * unknown backend classes, exceptions versus errors in a callable, and an empty queue.
 */
package app.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.*;
import android.content.*;
import android.content.pm.ServiceInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.*;
import android.os.*;
import android.os.Process;
import app.camera.*;
import app.codec.*;
import app.worker.TaskRunnable;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import model.ServiceRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MessagingJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A task with no failure, so h() returns true and e() returns null; used wherever a case only
     * needs a completed, successful task.
     */
    private final n7.j done = task(null);
    /**
     * The clock lives in a one-element array so the lambda given to the store sees later writes;
     * it starts at 5 and metricsReset moves it to 1234.
     */
    private final long[] now = {5};

    /**
     * Passing null gives an in-memory database, and JUnit builds a new instance per test, so no
     * rows leak between tests.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);
    /**
     * The tests insert into log_event_dropped, transport_contexts and global_log_event_state
     * without creating them, so they rely on this constructor having set up the schema.
     */
    private final h6.f_2 store = new h6.f_2(db, () -> now[0]);

    /**
     * Seeds one dropped-event row and sets the clock to 1234 before building case 16, so a test
     * can check both that the row is deleted and that the stored upload time is the clock value.
     */
    private TaggedDispatcher metricsReset() {
        registry.SessionTracker tracker = new registry.SessionTracker();
        tracker.pendingKeys = store;
        db.execSQL("INSERT INTO log_event_dropped VALUES ('src', 3)");
        now[0] = 1234;
        return new TaggedDispatcher(16, tracker);
    }

    /**
     * h() reports success only when failure is null, and e() hands back the same failure, so one
     * helper covers the success task and every failing task.
     */
    private static n7.j task(Exception failure) {
        return new n7.j() {
            @Override public boolean h() {
                return failure == null;
            }

            @Override public Exception e() {
                return failure;
            }
        };
    }

    private long count(String sql) {
        return DatabaseUtils.longForQuery(db, sql, null);
    }

    /**
     * The wait runs on a pool thread with a 5 second limit, so a request that is never released
     * fails with a TimeoutException instead of hanging the test.
     */
    private static void assertReleased(ServiceRequest request) throws Exception {
        ForkJoinPool.commonPool().submit(() -> {
            request.completion.await();
            return null;
        }).get(5, TimeUnit.SECONDS);
    }

    private final File fid = new File(context.getCacheDir(), "fid");

    /**
     * Writes "old" as the stored id before building case 0, so a test can tell whether the
     * dispatcher replaced the file contents.
     */
    private TaggedDispatcher retry() throws IOException {
        Files.write(fid.toPath(), "old".getBytes());
        return new TaggedDispatcher(0, new TokenRequestClient(new l8.e(new l8.e.Store(fid))));
    }

    private String read() throws IOException {
        return new String(Files.readAllBytes(fid.toPath()));
    }

    /**
     * d() returns null, the dropped-event row is gone and the upload time equals the clock value
     * of 1234.
     */
    @Test public void td8ResetsClientMetricsInOneTransaction() {
        assertNull(metricsReset().d());
        assertEquals(0, count("SELECT count(*) FROM log_event_dropped"));
        assertEquals(1234, count("SELECT last_metrics_upload_ms FROM global_log_event_state"));
    }

    @Test public void td9SchedulesEveryTransportContext() {
        q8.y_2 holder = new q8.y_2();
        holder.Z = store;
        holder.h0 = new a6.i(context, null, null, 3);
        // Two transport contexts are inserted, and the assertion below expects one pending job for
        // each of them.
        db.execSQL("INSERT INTO transport_contexts VALUES ('cct', 0), ('legacy', 1)");
        assertNull(new TaggedDispatcher(0, holder).d());
        assertEquals(2, context.getSystemService(JobScheduler.class).getAllPendingJobs().size());
    }

    @Test public void td18ReleasesTheWakefulIntentLock() {
        PowerManager.WakeLock lock = context.getSystemService(PowerManager.class).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "t");
        lock.acquire();
        // The lock is registered under id 7, the same id the intent carries as its wakeLockId
        // extra, which is how case 26 finds the lock it has to release.
        q8.g0_2.a.put(7, lock);
        new TaggedDispatcher(26, new Intent("x").putExtra("wakeLockId", 7)).onComplete(done);
        assertFalse(lock.isHeld());
    }

    @Test public void td19CompletesTheServiceRequestWithNull() throws Exception {
        ServiceRequest request = new ServiceRequest(new Intent("a"));
        new TaggedDispatcher(27, request).onComplete(done);
        assertReleased(request);
    }

    @Test public void td20CancelsTheTimeoutWithoutInterrupt() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        ScheduledFuture<?>[] timeout = {null};
        // The future is kept in an array so the lambda can pass its own future to case 9; the
        // one-day delay keeps the executor from ever running it.
        timeout[0] = executor.schedule(() -> new TaggedDispatcher(9, timeout[0]).onComplete(done), 1, TimeUnit.DAYS);
        // Run here, so that cancel(true) would interrupt this thread.
        ((Runnable) timeout[0]).run();
        executor.shutdownNow();
        // The future must be cancelled, and Thread.interrupted(), which also clears the flag,
        // shows that the cancel did not interrupt the thread running it.
        assertTrue(timeout[0].isCancelled());
        assertFalse(Thread.interrupted());
    }

    @Test public void td22RetriesWithAFreshInstallationId() throws Exception {
        // A failure whose message contains FID_ALREADY_USED yields an IdTask whose new id differs
        // from "old" and has been written back to the file.
        l8.e.IdTask retried = (l8.e.IdTask) retry().then(task(new IOException("FID_ALREADY_USED: x")));
        assertNotEquals("old", retried.id);
        assertEquals(retried.id, read());
    }

    @Test public void mh16BuildsAFieldDescriptor() {
        MultiHandler builder = new MultiHandler(0, "name");
        f7.p tag = new f7.p(2, f7.s_2.SIGNED);
        // Properties are keyed by the annotation's class, so the descriptor maps f7.p.class to
        // this exact tag.
        builder.putAnnotation(tag);
        d8.c_2 descriptor = builder.build();
        assertEquals("name", descriptor.name);
        assertEquals(Map.of(f7.p.class, tag), descriptor.properties);
    }

    /**
     * Registers a service entry for the discovery class carrying one metadata pair, so the
     * MultiHandler built from the context reads its backend list from the package manager.
     */
    private MultiHandler backends(String key, String value) {
        ServiceInfo info = new ServiceInfo();
        info.packageName = context.getPackageName();
        info.name = TransportBackendDiscovery.class.getName();
        info.metaData = new Bundle();
        info.metaData.putString(key, value);
        shadowOf(context.getPackageManager()).addOrUpdateService(info);
        return new MultiHandler(0, context);
    }

    @Test public void mh18MapsBackendNamesFromServiceMetaData() {
        // The value "cct, legacy,, " holds spaces and empty entries; "legacy" must still resolve
        // to the named factory and an unlisted name must give null.
        MultiHandler registry = backends("backend:" + CctBackendFactory.class.getName(), "cct, legacy,, ");
        assertTrue(registry.findBackend("legacy") instanceof CctBackendFactory);
        assertNull(registry.findBackend("none"));
    }

    @Test public void mh19BuildsTheMetadataBackendRegistry() {
        c6.c_2 factory = new c6.c_2(context);
        b6.e registry = (b6.e) new MultiHandler(0, factory, new VideoEventChannelHolder(5, factory)).get();
        assertSame(context, registry.a);
        assertSame(context, registry.b.context);
    }

    @Test public void mh20SendsOneCloudMessagingTransaction() {
        // Setting versionCode to 7 lets the test see that value among the ints written to the
        // parcel.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 7;
        StringBuilder call = new StringBuilder();
        // The local Binder checks the interface token, then records the transaction code, the
        // flags, whether the first binder is a d7.e, and every int that follows.
        Binder remote = new Binder() {
            @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
                call.append(code + " " + flags + " " + (data.readStrongBinder() instanceof d7.e));
                // Reading ints until the parcel is exhausted means any extra or missing field
                // changes the recorded string.
                while (data.dataAvail() > 0) {
                    call.append(' ').append(data.readInt());
                }
                // Writing no exception lets the caller read the reply as a success.
                reply.writeNoException();
                return true;
            }
        };
        new MultiHandler(0, new d7.f_2(context), new n6.b_2()).accept(new d7.b_2(new d7.c_2(remote)), new n7.k_2());
        assertEquals("1 0 true 1 7 1 -1 -1 0 1 1 0", call.toString());
    }

    @Test public void ve9ProvidesFactoryAndPackageName() {
        assertEquals(context.getPackageName(), new VideoEventChannelHolder(0, (javax.inject.Provider<Context>) () -> context).get());
    }

    /**
     * Fills the queue's deque and runs case 26; each item is written followed by the separator, so
     * "a" and "b" become "a,b," and an empty deque gives "".
     */
    private String persist(String... items) {
        SharedPreferences prefs = context.getSharedPreferences("queue", Context.MODE_PRIVATE);
        PersistentQueue queue = new PersistentQueue(prefs, "k", ",");
        Collections.addAll((ArrayDeque<String>) queue.items, items);
        new TaskRunner(26, queue).run();
        return prefs.getString("k", null);
    }

    @Test public void trn27PersistsTheDequeToPreferences() {
        assertEquals("a,b,", persist("a", "b"));
    }

    @Test public void trn28TimesOutTheServiceIntent() throws Exception {
        ServiceRequest request = new ServiceRequest(new Intent("act"));
        new TaskRunner(27, request).run();
        assertReleased(request);
        // Case 27 must release the request and log a message that names the intent's action.
        assertEquals("Service took too long to process intent: act finishing.", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
    }

    @Test public void trb3AppliesPriorityAndPolicyBeforeTheTask() {
        a8.a_2 factory = new a8.a_2();
        factory.c = 10;
        factory.d = new StrictMode.ThreadPolicy.Builder().detectDiskReads().build();
        List<Object> seen = new ArrayList<>();
        // The task records the thread priority and StrictMode policy it runs under, showing that
        // case 2 applied both before calling it.
        Runnable task = () -> Collections.addAll(seen, Process.getThreadPriority(Process.myTid()), StrictMode.getThreadPolicy().toString());
        new TaskRunnable(2, factory, task).run();
        // The policy is reset here so disk-read detection does not carry over to later tests on
        // this thread.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        assertEquals(List.of(10, factory.d.toString()), seen);
    }

    private static void call(a8.i future, Callable<Object> callable) {
        new TaskRunnable(3, callable, new VideoEventChannelHolder(0, future)).run();
    }

    @Test public void trb4CompletesTheFutureWithTheCallResult() throws Exception {
        a8.i future = new a8.i();
        call(future, () -> "v");
        assertEquals("v", future.get());
    }

    @Test public void trb20FinishesTheJobWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        // Case 21 is given null job parameters; the shadow must report the job as finished with no
        // reschedule.
        new TaskRunnable(21, service, null).run();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test public void cu6BuildsADescriptorWithTheAnnotation() {
        d8.c_2 sink = CommonUtils.fieldWithBinding(3, ScopeKind.SIGNED, new MultiHandler(0, "name"));
        assertEquals(Map.of(ModuleKey.class, new Binding(3, ScopeKind.SIGNED)), sink.properties);
    }

    @Test public void cu8MemoisesTheSwitchingProvider() {
        javax.inject.Provider provider = CommonUtils.scopedProvider(new b0.f_2(id -> List.of(id)), 4);
        assertEquals(List.of(4), provider.get());
        // Repeated get() calls must return the same instance, so the provider computes its value
        // only once.
        assertSame(provider.get(), provider.get());
    }

    // Rules the jobs rest on.

    @Test public void retryOnlyForAFailureNamingFidAlreadyUsed() throws Exception {
        TaggedDispatcher retry = retry();
        // A success, a failure with another message and a failure with a null message must each
        // come back unchanged, and the stored id must stay "old".
        for (n7.j task : List.of(done, task(new IOException("other")), task(new IOException()))) {
            assertSame(task, retry.then(task));
        }
        assertEquals("old", read());
    }

    @Test public void missingBackendClassGivesNull() {
        assertNull(backends("backend:com.example.Missing", "gone").findBackend("gone"));
    }

    @Test public void rollbackWhenTheSecondStatementFails() {
        TaggedDispatcher reset = metricsReset();
        // Dropping the table makes the second statement fail, so the delete from the first one
        // must be rolled back and the row count returns to 1.
        db.execSQL("DROP TABLE global_log_event_state");
        assertThrows(SQLiteException.class, reset::d);
        assertEquals(1, count("SELECT count(*) FROM log_event_dropped"));
    }

    @Test public void callableThatThrowsFailsTheFutureButAnErrorLeavesRun() {
        a8.i failed = new a8.i();
        IOException cause = new IOException("x");
        call(failed, () -> { throw cause; });
        assertSame(cause, assertThrows(ExecutionException.class, failed::get).getCause());
        a8.i pending = new a8.i();
        // An Error thrown by the callable escapes run(), unlike the IOException above, and leaves
        // the future incomplete.
        assertThrows(AssertionError.class, () -> call(pending, () -> { throw new AssertionError(); }));
        assertFalse(pending.isDone());
    }

    @Test public void emptyDequePersistsAnEmptyString() {
        assertEquals("", persist());
    }
}
