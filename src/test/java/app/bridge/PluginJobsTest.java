/*
 * Robolectric tests that drive the share, key-event, video-event, renderer and task-runner jobs
 * against small recording fakes. ChannelRecorder stores each reply as a list such as ["success",
 * value] or ["error", code, message, details], and keeps registered message handlers in its
 * handlers map. Suspend jobs are handed to runBlocking as a Function2, so each share test finishes
 * before its assertions run. JUnit builds a new instance per test, so share, status and rec start
 * fresh each time. Several tests preset status.X and status.Y to model a result that is already
 * waiting.
 */
package app.bridge;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.LongSparseArray;
import android.view.*;
import android.widget.*;
import app.camera.TaggedDispatcher;
import executors.QueuedExecutor;
import io.flutter.embedding.engine.ChannelRecorder;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.renderer.l_2;
import io.flutter.plugin.platform.t_2;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ChannelRecorder rec = new ChannelRecorder();
    /**
     * The unconfined dispatcher runs launched share work inline on the test thread. mh2 builds its
     * own copy with an executor that only collects runnables, so there the work never runs.
     */
    private final k.r0_2 share = new k.r0_2(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), app, null);
    /**
     * Pending-result slot as the tests observe it: X holds the waiting result, and Y is false
     * while one is pending and true once it has been cleared.
     */
    private final aa.d_2 status = new aa.d_2();
    /**
     * Base channel name. create appends "." plus the suffix for a non-empty suffix, and an empty
     * suffix leaves the bare name, as the last test shows.
     */
    private final String videoEvents = "dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents";

    /**
     * The cast lets runBlocking call the lambda with its own scope and continuation. runBlocking
     * blocks until the body returns and rethrows its failure, which the assertThrows tests depend
     * on.
     */
    private static Object run(Object suspendBody) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) suspendBody);
    }

    /**
     * Kind 5 returns the chooser Intent built from args, so the tests can inspect it without
     * starting an activity.
     */
    private Intent shareOf(Map<String, ?> args) throws Exception {
        return (Intent) run(new TaskSuspendLambda(share, args, null, 5));
    }

    /**
     * Kind 3 runs the share through a MultiHandler bound to rec and status, so the chooser is
     * actually started and rec receives the reply.
     */
    private void shareThrough(Map<String, ?> args) throws Exception {
        run(new SwitchingSuspendLambda(share, new aa.a_2(0, new MultiHandler(share, status), rec), args, 3));
    }

    /**
     * Writes the file's own name as its content, so a copy can later be checked byte for byte
     * against the name.
     */
    private String file(String name) throws IOException {
        File f = new File(app.getFilesDir(), name);
        Files.write(f.toPath(), name.getBytes());
        return f.getPath();
    }

    /**
     * The callback is wrapped in two dispatchers, tag 24 around tag 12. The reply passes through
     * both before handled is read back.
     */
    private static Boolean handled(JSONObject reply) {
        ba.v_2 callback = new ba.v_2();
        new TaggedDispatcher(24, new TaggedDispatcher(12, callback)).j(reply);
        return callback.handled;
    }

    /**
     * Each call returns a fresh buffer. ByteBuffer.equals compares the remaining bytes, so two
     * encodings of the same text assert equal.
     */
    private static ByteBuffer utf8(String s) {
        return StandardCharsets.UTF_8.encode(s);
    }

    /**
     * The executor only records the runnable, so the coroutine never starts. The handler must
     * still claim the result (X = rec, Y false), schedule exactly one job and leave rec without
     * any reply.
     */
    @Test public void mh2ShareCallClaimsTheResultAndLaunches() {
        List<Runnable> launched = new ArrayList<>();
        k.r0_2 queued = new k.r0_2(CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(launched::add)), app, null);
        new MultiHandler(queued, status).onMethodCall(new qa.o_2("share", Collections.singletonMap("text", "t")), rec);
        assertFalse(status.Y.get());
        assertSame(rec, status.X);
        assertEquals(1, launched.size());
        assertTrue(rec.calls.isEmpty());
    }

    @Test public void ssl4ShareDeliversTheChooser() throws Exception {
        shareThrough(Collections.singletonMap("text", "hi"));
        Intent inner = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(asList(Intent.ACTION_SEND, "text/plain", "hi"), asList(inner.getAction(), inner.getType(), inner.getStringExtra(Intent.EXTRA_TEXT)));
    }

    @Test public void tsl5FilesAreCopiedAndSharedAsStreams() throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("paths", asList(file("a.png"), file("b.jpg")));
        args.put("mimeTypes", asList("image/png", "image/jpeg"));
        Intent inner = shareOf(args).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(asList(Intent.ACTION_SEND_MULTIPLE, "image/*", 1), asList(inner.getAction(), inner.getType(), inner.getFlags() & 1));
        List<Uri> streams = inner.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Each stream URI points at a copy inside share.d(), not at the source file. The copy's
        // content is its own name, written by the file helper.
        File copy = new File(share.d(), "a.png");
        assertEquals(2, streams.size());
        assertEquals(copy.getAbsolutePath(), streams.get(0).getPath());
        assertEquals("a.png", new String(Files.readAllBytes(copy.toPath())));
    }

    /**
     * The bytes in m0 go to the content URI registered on the shadow resolver. The reply carries
     * the URI path "/saved.txt".
     */
    @Test public void tsl9SavedBytesAreReportedOnTheMainLooper() throws Exception {
        Uri target = Uri.parse("content://docs/saved.txt");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(target, written);
        r9.c_2 delegate = new r9.c_2(app);
        delegate.m0 = "abc".getBytes();
        delegate.pendingResult = rec;
        run(new TaskSuspendLambda(delegate, target, null, 9));
        assertEquals("abc", written.toString());
        // The success reply is posted to the main looper, so rec stays empty until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(asList("success", "/saved.txt")), rec.calls);
    }

    @Test public void ve2VideoEventChannelIsRegisteredWithSuffix() {
        VideoEventChannelHolder.create(rec, "3");
        assertEquals(Collections.singleton(videoEvents + ".3"), rec.handlers.keySet());
    }

    /**
     * Tag 10 keeps pending items in secondary. On flush, a bb.a0_2 goes out as an error with code
     * "VideoError" and its message, other items go out as success in queue order, and the list
     * ends empty.
     */
    @Test public void mh10QueuedErrorAndEventGoToTheSink() {
        MultiHandler queue = new MultiHandler(10);
        bb.u_2 event = new bb.u_2();
        List<Object> pending = (List<Object>) queue.secondary;
        pending.addAll(asList(new bb.a0_2("boom"), event));
        queue.primary = new VideoEventChannelHolder(10, rec);
        queue.flushPendingErrors();
        assertEquals(asList(asList("error", "VideoError", "boom", null), asList("success", event)), rec.calls);
        assertTrue(pending.isEmpty());
    }

    /**
     * A handler set for "ch" must receive a message sent on "ch" with a null reply. The last call
     * must return a non-null value.
     */
    @Test public void ve5MessengerCallsForwardToTheDartMessenger() {
        VideoEventChannelHolder messenger = new VideoEventChannelHolder(0, new ha.h());
        List<Object> got = new ArrayList<>();
        messenger.f("ch", (message, reply) -> got.add(asList(message, reply)));
        ByteBuffer buf = utf8("m");
        messenger.l("ch", buf);
        assertEquals(asList(asList(buf, null)), got);
        assertNotNull(messenger.k(new qa.m_2()));
    }

    /**
     * Swapping to the second renderer moves the listener off the first. Afterwards the surface
     * view must end fully transparent, the surface's renderer reference null, and the second
     * renderer left with no listeners.
     */
    @Test public void ve7RendererIsSwappedAndDetached() {
        Object listener = new Object();
        fa.m0_2 surface = new fa.m0_2(new View(app), listener);
        l_2 first = new l_2(), second = new l_2();
        first.a(listener);
        surface.b = first;
        VideoEventChannelHolder delegate = new VideoEventChannelHolder(0, surface);
        delegate.o(second);
        delegate.j();
        assertEquals(asList(asList(), asList(listener)), asList(first.listeners, second.listeners));
        delegate.g();
        delegate.j();
        assertEquals(asList(0f, null, asList()), asList(surface.a.getAlpha(), surface.b, second.listeners));
    }

    @Test public void td16KeyReplyHandledIsForwarded() throws Exception {
        assertEquals(Boolean.TRUE, handled(new JSONObject("{\"handled\":true}")));
    }

    /**
     * A key-down is sent as a map with type "keydown" and the typed character. The reply's handled
     * flag must reach the callback. An ACTION_MULTIPLE event must be answered with false.
     */
    @Test public void mh23KeyEventIsSentAsMap() throws Exception {
        k0.b_2 keys = new k0.b_2(0);
        q8.y_2 channel = new q8.y_2();
        keys.Y = channel;
        ba.v_2 callback = new ba.v_2();
        MultiHandler responder = new MultiHandler(keys);
        responder.a(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A), callback);
        Map<?, ?> map = (Map<?, ?>) channel.sentMessage;
        assertEquals(asList("keydown", "a"), asList(map.get("type"), map.get("character")));
        ((TaggedDispatcher) channel.sentReply).j(new JSONObject("{\"handled\":true}"));
        assertEquals(Boolean.TRUE, callback.handled);
        responder.a(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2), callback);
        assertEquals(Boolean.FALSE, callback.handled);
    }

    /**
     * Matching is by class hierarchy: EditText extends TextView and matches, while a plain View
     * does not.
     */
    @Test public void td7ViewVisitorMatchesAnyClass() {
        TaggedDispatcher visitor = new TaggedDispatcher(0, new Class[] {TextView.class});
        assertTrue(visitor.c(new EditText(app)));
        assertFalse(visitor.c(new View(app)));
    }

    /**
     * Down times 5, 7 and 9 are cached. Taking 7 returns that event and discards 5 and 7 from the
     * time queue, leaving only 9, so 6 is then not found and gives null.
     */
    @Test public void mh7TakeEventDropsOlderEvents() {
        MultiHandler tracker = new MultiHandler(24);
        LongSparseArray<MotionEvent> cache = (LongSparseArray<MotionEvent>) tracker.primary;
        PriorityQueue<Long> times = (PriorityQueue<Long>) tracker.secondary;
        for (long t : new long[] {5, 7, 9}) {
            cache.put(t, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
            times.add(t);
        }
        assertEquals(7, tracker.takeEvent(new fa.i0_2(7)).getDownTime());
        assertEquals(asList(9L), new ArrayList<>(times));
        assertNull(tracker.takeEvent(new fa.i0_2(6)));
    }

    /**
     * Kind 15 does not run work itself. It posts a runner of kind 17 to the owner's task queue.
     */
    @Test public void trn16TaskIsPostedToTheOwnersQueue() {
        List<Runnable> posted = new ArrayList<>();
        t_2 owner = new t_2();
        owner.taskQueue = new tasks.TaskQueue(posted::add);
        new TaskRunner(15, owner).run();
        assertEquals(17, ((TaskRunner) posted.get(0)).kind);
    }

    /**
     * Queued tasks run in insertion order on the direct executor. The running flag must be false
     * after the pass.
     */
    @Test public void trn17QueuePassRunsTasksOneByOne() {
        List<String> ran = new ArrayList<>();
        QueuedExecutor queued = new QueuedExecutor(Runnable::run);
        queued.queue.add((Runnable) () -> ran.add("a"));
        queued.queue.add((Runnable) () -> ran.add("b"));
        new TaskRunner(16, queued).run();
        assertEquals(asList("a", "b"), ran);
        assertFalse(queued.running.get());
    }

    @Test public void trn18PlatformFlagIsSetFalse() {
        t_2 owner = new t_2();
        owner.value = true;
        new TaskRunner(17, owner).run();
        assertEquals(Boolean.FALSE, owner.value);
    }

    @Test public void trn19FontManagerIsPrefetched() {
        loader.EngineLoader loading = new loader.EngineLoader();
        loading.engine = new loader.EngineLoader.Engine();
        FlutterJNI jni = new FlutterJNI();
        loading.engine.jni = jni;
        new TaskRunner(18, loading).run();
        assertEquals(1, jni.fontManagerPrefetches);
    }

    // Rules the share, key and video event jobs rest on.

    @Test public void shareRefusesPathInsideShareFolder() throws Exception {
        File inside = new File(share.d(), "in.txt");
        IOException e = assertThrows(IOException.class, () -> shareOf(Collections.singletonMap("paths", asList(inside.getPath()))));
        assertEquals("Shared file can not be located in '" + share.d().getCanonicalPath() + "'", e.getMessage());
    }

    /**
     * Entries that are not strings are skipped. A list holding only 1 therefore leaves no files
     * and fails with "No files found".
     */
    @Test public void shareSkipsNonStringPaths() {
        IOException e = assertThrows(IOException.class, () -> shareOf(Collections.singletonMap("paths", asList(1))));
        assertEquals("Error sharing files: No files found", e.getMessage());
    }

    @Test public void methodCallWithoutMapArgumentsIsRefused() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new MultiHandler(share, status).onMethodCall(new qa.o_2("share", "text"), rec));
        assertEquals("Map arguments expected", e.getMessage());
    }

    /**
     * A result still waiting from an earlier call is answered with the unavailable marker string
     * before the new call is handled. The unknown method "x" gets notImplemented.
     */
    @Test public void pendingShareResultIsReplaced() {
        ChannelRecorder earlier = new ChannelRecorder();
        status.Y.set(false);
        status.X = earlier;
        new MultiHandler(share, status).onMethodCall(new qa.o_2("x", Collections.emptyMap()), rec);
        assertEquals(asList(asList("success", "dev.fluttercommunity.plus/share/unavailable")), earlier.calls);
        assertEquals(asList(asList("notImplemented")), rec.calls);
    }

    /**
     * A nonexistent path makes the share fail. The waiting result must get exactly one error
     * reply, and then the slot is cleared (Y true, X null).
     */
    @Test public void failedShareIsReportedOnce() throws Exception {
        status.Y.set(false);
        status.X = rec;
        shareThrough(Collections.singletonMap("paths", asList("/missing/x.png")));
        assertEquals(1, rec.calls.size());
        assertEquals(asList("error", "Share failed"), rec.calls.get(0).subList(0, 2));
        assertEquals(asList(true, null), asList(status.Y.get(), status.X));
    }

    /**
     * A null reply and a reply without a "handled" key both count as not handled.
     */
    @Test public void keyReplyNullOrWithoutHandledIsFalse() throws Exception {
        assertEquals(asList(false, false), asList(handled(null), handled(new JSONObject("{\"x\":1}"))));
    }

    /**
     * Flushing before anyone listens keeps the queued error. Only the "listen" message sends it,
     * as the UTF-8 text "VideoError: boom" in the recorded call's third element.
     */
    @Test public void videoEventsQueuedBeforeListenAreFlushedToTheChannel() {
        MultiHandler queue = (MultiHandler) VideoEventChannelHolder.create(rec, "").target;
        ((List<Object>) queue.secondary).add(new bb.a0_2("boom"));
        queue.flushPendingErrors();
        assertEquals(1, ((List<?>) queue.secondary).size());
        rec.handlers.get(videoEvents).onMessage(utf8("listen"), null);
        assertEquals(utf8("VideoError: boom"), rec.calls.get(0).get(2));
    }
}
