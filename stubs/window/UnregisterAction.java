// Stand-in for androidx.window's unregister block (outside code): removes the listener from the tracker's backend.
package window;

import backend.LayoutBackend;
import java.util.function.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnregisterAction implements Function0<Unit> {
    private final int kind;
    private final LayoutInfoTracker tracker;
    private final Consumer<Object> listener;

    public UnregisterAction(int kind, LayoutInfoTracker tracker, Consumer<Object> listener) {
        this.kind = kind;
        this.tracker = tracker;
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        ((LayoutBackend) tracker.backend).unregisterLayoutCallback(listener);
        return Unit.INSTANCE;
    }
}
