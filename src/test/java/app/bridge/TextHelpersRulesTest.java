package app.bridge;

import static app.bridge.TextHelpersJobsTest.*;
import static org.junit.Assert.*;

import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import app.camera.CommonUtils;
import java.util.Locale;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextHelpersRulesTest {
    @Test public void spanDeleteNeedsNoModifierAndACollapsedCursor() {
        SpannableStringBuilder shifted = spanned(8, 8), ranged = spanned(2, 4);
        assertFalse(MultiHandler.deleteSpanAtCursor(shifted, del(KeyEvent.META_SHIFT_ON), false));
        assertFalse(MultiHandler.deleteSpanAtCursor(ranged, del(0), false));
        assertEquals("abcdefghij", shifted.toString());
        assertEquals("abcdefghij", ranged.toString());
    }

    @Test public void savedStateRejectsADuplicateKeyAndAnEarlyConsume() {
        f5.b_2 impl = restored(false);
        MultiHandler registry = new MultiHandler(impl, 19);
        e5.d_2 first = new e5.d_2() {};
        registry.registerSavedStateProvider("k", first);
        IllegalArgumentException dup = assertThrows(IllegalArgumentException.class,
            () -> registry.registerSavedStateProvider("k", new e5.d_2() {}));
        assertEquals("SavedStateProvider with the given key is already registered", dup.getMessage());
        assertSame(first, impl.d.get("k"));
        IllegalStateException early = assertThrows(IllegalStateException.class, () -> registry.consumeRestoredState("k"));
        assertTrue(early.getMessage().contains("only after the corresponding component has moved to the 'CREATED' state"));
        assertTrue(impl.f.containsKey("k"));
    }

    @Test public void fontResultNotOkGoesToOnFailedAndCleansUp() throws Exception {
        for (int code : new int[] {1, 2}) {
            Recorder recorder = new Recorder();
            emoji.FontMetadataLoader loader = loader(code, recorder);
            new TaskRunner(6, loader).run();
            assertNull(recorder.loaded);
            assertEquals("fetchFonts result is not OK. (" + code + ")", recorder.failed.getMessage());
            assertNull(loader.callback);
        }
    }

    @Test public void closeResourceLeavesTheCommonPoolAndRestoresAnInterrupt() throws Exception {
        CommonUtils.closeResource(ForkJoinPool.commonPool());
        CommonUtils.closeResourceSafely(ForkJoinPool.commonPool());
        assertFalse(ForkJoinPool.commonPool().isShutdown());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        CountDownLatch started = new CountDownLatch(1);
        Future<?> blocked = executor.submit(() -> { started.countDown(); Thread.sleep(10_000); return null; });
        started.await();
        Thread.currentThread().interrupt();
        CommonUtils.closeResource(executor);
        assertTrue(Thread.interrupted());
        assertTrue(executor.isTerminated());
        assertTrue(assertThrows(ExecutionException.class, blocked::get).getCause() instanceof InterruptedException);
    }

    @Test public void formatIntoPadsACountPastTheArgumentsWithNull() {
        assertEquals("1-null", CommonUtils.formatInto(new Object[] {1}, 2, Locale.US, "%s-%s", new StringBuilder()));
    }
}
