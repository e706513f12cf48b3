/*
 * Robolectric checks pin down edge rules of several helpers. Span deletion is refused when a
 * modifier is held or when the range is not collapsed. The saved-state registry rejects a
 * duplicate key and a consume before restore. A failed font result is reported and the loader's
 * callback is cleared. Closing spares the common pool and keeps a pending interrupt. Format
 * padding turns missing arguments into null.
 */
package app.bridge;

import static app.bridge.TextHelpersJobsTest.*;
import static org.junit.Assert.*;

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
        // Each call breaks exactly one rule, so each rule is shown to refuse on its own. The first
        // has Shift held at a collapsed 8..8. The second has no modifier but a 2..4 range.
        assertFalse(MultiHandler.deleteSpanAtCursor(spanned(8, 8), del(KeyEvent.META_SHIFT_ON), false));
        assertFalse(MultiHandler.deleteSpanAtCursor(spanned(2, 4), del(0), false));
    }

    @Test public void savedStateRejectsADuplicateKeyAndAnEarlyConsume() {
        MultiHandler registry = new MultiHandler(restored(false), 19);
        // The first registration of "k" succeeds, so the next assertion proves the refusal is
        // about the key already being taken. Consuming fails because the registry was built from
        // restored(false).
        registry.registerSavedStateProvider("k", new e5.d_2() {});
        assertThrows(IllegalArgumentException.class, () -> registry.registerSavedStateProvider("k", new e5.d_2() {}));
        assertThrows(IllegalStateException.class, () -> registry.consumeRestoredState("k"));
    }

    @Test public void fontResultNotOkGoesToOnFailedAndCleansUp() throws Exception {
        Recorder recorder = new Recorder();
        emoji.FontMetadataLoader loader = loader(1, recorder);
        new TaskRunner(6, loader).run();
        // The loader was built with result code 1, which is not OK. The runner puts that code into
        // the failure message and then nulls the loader's callback.
        assertEquals("fetchFonts result is not OK. (1)", recorder.failed.getMessage());
        assertNull(loader.callback);
    }

    @Test public void closeResourceLeavesTheCommonPoolAndRestoresAnInterrupt() throws Exception {
        // Passing the common pool must leave it running, since the JVM's shared pool cannot be
        // shut down.
        CommonUtils.closeResource(ForkJoinPool.commonPool());
        assertFalse(ForkJoinPool.commonPool().isShutdown());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<?> blocked = sleeping(executor);
        // The interrupt set before closing must still be set afterwards. The blocked task must
        // also end with InterruptedException, so the executor's worker was interrupted too.
        Thread.currentThread().interrupt();
        CommonUtils.closeResource(executor);
        assertTrue(Thread.interrupted());
        assertTrue(assertThrows(ExecutionException.class, blocked::get).getCause() instanceof InterruptedException);
    }

    @Test public void formatIntoPadsACountPastTheArgumentsWithNull() {
        // A count of 2 with only one argument fills the second slot with null, so "%s-%s" gives
        // "1-null".
        assertEquals("1-null", CommonUtils.formatInto(new Object[] {1}, 2, Locale.US, "%s-%s", new StringBuilder()));
    }
}
