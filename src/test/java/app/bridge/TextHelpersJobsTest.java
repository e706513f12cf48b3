/*
 * Tests for text, emoji, saved-state, executor and utility helpers, run under Robolectric.
 * FontProvider is a stub provider that answers every query with one row, made of the static code
 * and the file id 7. loader() writes a small font file and serves it under the matching content
 * URI, so FontMetadataLoader reads it through the provider path. The other helpers build DEL key
 * events, text with one span, a restored saved-state object and an executor kept busy on a long
 * sleep.
 */
package app.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Paint;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.os.Trace;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.WindowInsets;
import android.widget.EditText;
import app.camera.CameraCallbacks;
import app.camera.CommonUtils;
import app.camera.TaggedDispatcher;
import app.worker.TaskRunnable;
import com.google.common.collect.ImmutableList;
import java.io.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TextHelpersJobsTest {
    public static class FontProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself. The loader helper sets it before
         * setup so queries return it.
         */
        static int code;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] cols, String sel, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(cols);
            // Row values follow the requested column order. The 7 matches the file id in the
            // stream URI registered by the loader helper.
            cursor.addRow(new Object[] {code, 7L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Keeps the last metadata loaded or error reported, so tests can check which callback fired.
     */
    static class Recorder implements support.MetadataLoaderCallback {
        model.EmojiMetadata loaded;
        Throwable failed;
        @Override public void onLoaded(model.EmojiMetadata metadata) { loaded = metadata; }
        @Override public void onFailed(Throwable error) { failed = error; }
    }

    /** The font has a 'meta' table with "Emji" data. */
    static emoji.FontMetadataLoader loader(int code, Recorder callback) throws IOException {
        // Writing stops at byte 68, so the whole backing array becomes the file with no unused
        // tail.
        ByteBuffer b = ByteBuffer.allocate(68);
        b.putInt(0x00010000).putShort((short) 1).position(12);
        b.putInt(0x6d657461).putInt(0).putInt(28).putInt(40);
        b.putInt(1).putInt(0).putInt(0).putInt(1).putInt(0x456d6a69).putInt(28).putInt(12);
        b.put(new byte[] {4, 0, 0, 0, -4, -1, -1, -1, 4, 0, 8, 0});
        File font = File.createTempFile("emoji", ".ttf");
        try (FileOutputStream out = new FileOutputStream(font)) { out.write(b.array()); }
        FontProvider.code = code;
        Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
        emoji.FontMetadataLoader loader = new emoji.FontMetadataLoader();
        loader.context = RuntimeEnvironment.getApplication();
        // The supplier opens a new stream on each call. FileNotFoundException is wrapped because
        // the supplier cannot throw checked exceptions.
        shadowOf(loader.context.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://fonts.test/file/7"), () -> {
            try { return new FileInputStream(font); } catch (FileNotFoundException e) { throw new UncheckedIOException(e); }
        });
        loader.fontProviderHelper = new fontprovider.FontProviderHelper();
        loader.authority = "fonts.test";
        loader.callback = callback;
        return loader;
    }

    static KeyEvent del(int meta) { return new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, meta); }

    /**
     * The span covers indices 3 to 8 of "abcdefghij", which is "defgh". Selection sets the cursor
     * or range the delete tests use.
     */
    static SpannableStringBuilder spanned(int start, int end) {
        SpannableStringBuilder text = new SpannableStringBuilder("abcdefghij");
        text.setSpan(new b2.u_2(), 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Selection.setSelection(text, start, end);
        return text;
    }

    /**
     * f holds a nested bundle under "k", the state that consume should hand back.
     */
    static f5.b_2 restored(boolean created) {
        f5.b_2 impl = new f5.b_2();
        impl.f = new Bundle();
        impl.f.putBundle("k", new Bundle());
        impl.g = created;
        return impl;
    }

    /**
     * The latch makes sure the sleep has started before returning, so a shutdown must interrupt a
     * running task rather than drop a queued one.
     */
    static Future<?> sleeping(ExecutorService executor) throws InterruptedException {
        CountDownLatch started = new CountDownLatch(1);
        Future<?> sleeper = executor.submit(() -> { started.countDown(); Thread.sleep(10_000); return null; });
        started.await();
        return sleeper;
    }

    /**
     * The first EditText's only listener is the handler's secondary. Both EditTexts must share the
     * same d2.a_2.b editable factory instance.
     */
    @Test public void mh4EditTextsShareOneEditableFactory() {
        EditText first = new EditText(RuntimeEnvironment.getApplication()), second = new EditText(first.getContext());
        MultiHandler a = new MultiHandler(first);
        new MultiHandler(second);
        assertEquals(Collections.singletonList(a.secondary), ReflectionHelpers.getField(first, "mListeners"));
        assertSame(d2.a_2.b, ReflectionHelpers.getField(first, "mEditableFactory"));
        assertSame(d2.a_2.b, ReflectionHelpers.getField(second, "mEditableFactory"));
    }

    /**
     * The first check must agree with Paint.hasGlyph and store 2 in line.c when the glyph exists,
     * 1 when not. Once c is 1, the check returns false.
     */
    @Test public void mh5HasGlyphCachesThePaintAnswer() {
        b2.n_2 line = new b2.n_2(new b2.n_2.Table(ByteBuffer.wrap(new byte[] {0, 4, 0, 8, 0, 0, 0, 4}), 4));
        MultiHandler checker = new MultiHandler(new q8.y_2(), new i8.f_2(), new b2.d_2());
        boolean expected = new Paint().hasGlyph("☺");
        assertEquals(expected, checker.hasGlyph("a☺b", 1, 2, line));
        assertEquals(expected ? 2 : 1, line.c);
        line.c = 1;
        assertFalse(checker.hasGlyph("a☺b", 1, 2, line));
    }

    /**
     * The cursor sits at 8, the span's end. With the flag true nothing is deleted. With false the
     * whole span "defgh" goes, so "abcdefghij" becomes "abcij".
     */
    @Test public void mh6DeleteSpanAtCursorRemovesTheWholeSpan() {
        SpannableStringBuilder text = spanned(8, 8);
        assertFalse(MultiHandler.deleteSpanAtCursor(spanned(8, 8), del(0), true));
        assertTrue(MultiHandler.deleteSpanAtCursor(text, del(0), false));
        assertEquals("abcij", text.toString());
    }

    /**
     * Registering stores the provider under its key. Consuming "k" returns the nested bundle and
     * nulls f once nothing is left, so a second consume returns null.
     */
    @Test public void mh21SavedStateRegistryRegistersAndConsumes() {
        f5.b_2 impl = restored(true);
        Bundle nested = impl.f.getBundle("k");
        MultiHandler registry = new MultiHandler(impl, 19);
        e5.d_2 provider = new e5.d_2() {};
        registry.registerSavedStateProvider("p", provider);
        assertSame(provider, impl.d.get("p"));
        assertSame(nested, registry.consumeRestoredState("k"));
        assertNull(impl.f);
        assertNull(registry.consumeRestoredState("k"));
    }

    /**
     * Tag 20 builds a tag 19 registry over the same owner object.
     */
    @Test public void mh22ControllerNestsARegistryOnTheSameOwner() {
        f5.b_2 impl = new f5.b_2();
        MultiHandler inner = (MultiHandler) new MultiHandler(impl, 20).secondary;
        assertEquals(19, inner.tag);
        assertSame(impl, inner.primary);
    }

    @Test public void mh29HoldersKeepTheirArguments() {
        MultiHandler created = MultiHandler.create();
        assertTrue(created.tag == 21 && created.primary instanceof a3.o_2 && created.secondary instanceof b0.d_2);
    }

    /**
     * The busy executor's sleep must be interrupted and the executor terminated by the time run
     * returns. The idle one only needs to be shut down.
     */
    @Test public void trn5ShutsDownAListOfExecutorsTogether() throws Exception {
        ExecutorService idle = Executors.newSingleThreadExecutor(), busy = Executors.newSingleThreadExecutor();
        Future<?> sleeper = sleeping(busy);
        new TaskRunner(4, new ArrayList<>(Arrays.asList(idle, busy))).run();
        assertTrue(idle.isShutdown() && busy.isTerminated());
        assertTrue(assertThrows(ExecutionException.class, sleeper::get).getCause() instanceof InterruptedException);
    }

    @Test public void trn6ShutsDownOneExecutor() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new TaskRunner(5, executor).run();
        assertTrue(executor.isShutdown());
    }

    /**
     * Result code 0 is served by the stub provider. The metadata must carry a typeface, and the
     * loader drops its callback afterwards.
     */
    @Test public void trn7LoadsEmojiMetadataFromTheFontProvider() throws Exception {
        Recorder recorder = new Recorder();
        emoji.FontMetadataLoader loader = loader(0, recorder);
        new TaskRunner(6, loader).run();
        assertNotNull(recorder.loaded.typeface);
        assertNull(loader.callback);
    }

    @Test public void trn8ClearsTheScheduledFlag() {
        scheduling.RefreshController controller = new scheduling.RefreshController();
        controller.scheduled = true;
        new TaskRunner(7, controller).run();
        assertFalse(controller.scheduled);
    }

    /**
     * The first run starts the task and clears requested. The second run sees requested false and
     * must not start it again.
     */
    @Test public void trn9StartsADeferredTaskOnce() {
        AtomicInteger starts = new AtomicInteger();
        work.DeferredTask task = new work.DeferredTask(starts::incrementAndGet);
        task.requested = true;
        new TaskRunner(8, task).run();
        new TaskRunner(8, task).run();
        assertTrue(starts.get() == 1 && task.running && !task.requested);
    }

    /**
     * The runnable reads its own thread priority while running, which must be -3.
     */
    @Test public void trn13RunsAtDisplayPriority() {
        int[] seen = {0};
        new TaskRunner(12, (Runnable) () -> seen[0] = Process.getThreadPriority(Process.myTid())).run();
        assertEquals(-3, seen[0]);
    }

    @Test public void trn15DrainsTheQueue() {
        core.QueueDrainer drainer = new core.QueueDrainer();
        List<String> ran = new ArrayList<>();
        drainer.queue.add(() -> ran.add("a"));
        drainer.queue.add(() -> ran.add("b"));
        new TaskRunner(14, drainer).run();
        assertEquals(Arrays.asList("a", "b"), ran);
    }

    /**
     * The check passes with a source or with a null source while options.h_2 is set. Once h_2 is
     * null it throws NullPointerException.
     */
    @Test public void trb11OnlyChecksTheOptions() {
        b5.b_2 options = new b5.b_2();
        options.h_2 = new f2.h();
        i0.c_2 source = new i0.c_2();
        source.a = Arrays.asList(1, 2);
        new TaskRunnable(12, source, options).run();
        new TaskRunnable(12, null, options).run();
        options.h_2 = null;
        assertThrows(NullPointerException.class, () -> new TaskRunnable(12, source, options).run());
    }

    @Test public void td3AddsToAnImmutableListBuilder() {
        ImmutableList.Builder<Object> builder = ImmutableList.builder();
        m4.a_2 entry = new m4.a_2(ImmutableList.of(), 1, 2, 3);
        new TaggedDispatcher(0, builder).accept(entry);
        assertEquals(ImmutableList.of(entry), builder.build());
    }

    /**
     * The zoom key must be the same instance as the platform's CONTROL_ZOOM_RATIO.
     */
    @Test public void cc1ZoomRatioKey() { assertSame(CaptureRequest.CONTROL_ZOOM_RATIO, CameraCallbacks.zoomRatioKey()); }

    @Test public void cc2ConsumedInsets() { assertSame(WindowInsets.CONSUMED, CameraCallbacks.consumedInsets()); }

    @Test public void cc3UnsupportedThrows() { assertThrows(IllegalArgumentException.class, CameraCallbacks::unsupported); }

    /**
     * The values come before their labels in the arguments, so concatMixed(1, 2, "x=", ",y=")
     * gives "x=1,y=2".
     */
    @Test public void cu2BuildsStrings() {
        assertEquals("x=1,y=2", CommonUtils.concatMixed(1, 2, "x=", ",y="));
        assertEquals("a1b2c", CommonUtils.concatFiveParts("a", 1, "b", 2, "c"));
        assertEquals("t=5ms", CommonUtils.appendLong(new StringBuilder("t="), 5, "ms"));
        assertEquals("w=4px", CommonUtils.newBuilderWithInt("w=", "px", 4).toString());
    }

    @Test public void cu3FormatsTheFirstArguments() {
        // Only the first 2 of the 3 arguments are formatted, and the text is appended after the
        // builder's "n:".
        assertEquals("n:1-2", CommonUtils.formatInto(new Object[] {1, 2, 3}, 2, Locale.US, "%d-%d", new StringBuilder("n:")));
    }

    @Test public void cu4CombinesHashes() {
        // 3038 equals (1 + 97) × 31, where 97 is "a".hashCode().
        assertEquals(3038, CommonUtils.hashWithString(1, 31, "a"));
        assertEquals(2 + 5, CommonUtils.combineHash3(200, 2, 3));
        assertEquals(1 + 9, CommonUtils.combineHash4(5, 2, 3, 4));
    }

    @Test public void cu5MapHelpers() {
        HashMap<Object, Object> source = new HashMap<>(Map.of("a", 1));
        // The copy must not see the later put of "b", and it must refuse changes.
        Map<?, ?> copy = CommonUtils.unmodifiableMapCopy(source);
        source.put("b", 2);
        assertEquals(Map.of("a", 1), copy);
        assertThrows(UnsupportedOperationException.class, copy::clear);
        f7.p type = new f7.p(1, null);
        assertEquals(Map.of(String.class, type), CommonUtils.createTypeMap(String.class, type));
        // Both entries use key "a", so the map ends with "a" mapped to 2, alongside the earlier
        // "b".
        CommonUtils.putTwoEntries(1, source, "a", 2, "a");
        assertEquals(Map.of("a", 2, "b", 2), source);
    }

    /**
     * endTrace with null must leave both open sections. After a call with a token, none remain.
     */
    @Test public void cu7EndsTraceSections() {
        Trace.beginSection("outer");
        Trace.beginSection("inner");
        CommonUtils.endTrace(null);
        assertEquals(2, ShadowTrace.getCurrentSections().size());
        CommonUtils.endTrace("token");
        assertTrue(CommonUtils.elapsedSinceTrace(SystemClock.elapsedRealtimeNanos()) >= 0);
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }

    /**
     * An executor is shut down and must be terminated on return. An IOException from an
     * AutoCloseable propagates to the caller.
     */
    @Test public void cu10ClosesSafelyByType() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        CommonUtils.closeResourceSafely(executor);
        assertTrue(executor.isTerminated());
        assertThrows(IOException.class, () -> CommonUtils.closeResourceSafely((AutoCloseable) () -> { throw new IOException(); }));
    }

    @Test public void cu11ClosesAnAutoCloseable() throws Exception {
        AtomicBoolean closed = new AtomicBoolean();
        CommonUtils.closeResource((AutoCloseable) () -> closed.set(true));
        assertTrue(closed.get());
        // A null resource is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> CommonUtils.closeResource(null));
    }

    /**
     * An empty holder returns the shared empty list. A non-empty one returns a new list, so later
     * changes to target do not reach the copy.
     */
    @Test public void ve11SnapshotCopiesOrSharesTheEmptyList() {
        VideoEventChannelHolder holder = new VideoEventChannelHolder(13);
        assertSame(Collections.emptyList(), holder.snapshot());
        ((ArrayList<Object>) holder.target).addAll(Arrays.asList("a", "b"));
        List<?> copy = holder.snapshot();
        assertEquals(Arrays.asList("a", "b"), copy);
        assertNotSame(holder.target, copy);
    }

    /**
     * Only entries not yet done are removed. The done entry stays in i0.
     */
    @Test public void ve12RemovesOnlyPendingEntries() {
        d0.w_2 owner = new d0.w_2();
        QueuedRequest pending = new QueuedRequest(), done = new QueuedRequest();
        done.setDone(true);
        owner.i0.addAll(Arrays.asList(pending, done));
        VideoEventChannelHolder holder = new VideoEventChannelHolder(3, owner);
        holder.removeEntry(pending);
        holder.removeEntry(done);
        assertEquals(Collections.singletonList(done), owner.i0);
    }

    /**
     * Calling transitionToCreating before awaitCreation throws and leaves the state PENDING.
     * Awaiting moves it to CREATING, and the next transition moves it to CREATED.
     */
    @Test public void ve14CreationMovesPendingCreatingCreated() throws Exception {
        VideoEventChannelHolder cell = new VideoEventChannelHolder(new CreationSource());
        bc.d_2 state = (bc.d_2) cell.target;
        assertThrows(NullPointerException.class, cell::transitionToCreating);
        assertSame(CreationState.PENDING, state.value);
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, k) -> cell.awaitCreation(k));
        assertSame(CreationState.CREATING, state.value);
        cell.transitionToCreating();
        assertSame(CreationState.CREATED, state.value);
    }

    /**
     * The map keeps access order, so reading "a" moves it behind "b".
     */
    @Test public void ve15HoldersKeepTheirValues() {
        Map<Object, Object> lru = (Map<Object, Object>) new VideoEventChannelHolder(12).target;
        lru.put("a", 1);
        lru.put("b", 2);
        lru.get("a");
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(lru.keySet()));
    }
}
