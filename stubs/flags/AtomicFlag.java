// Stand-in for an atomic boolean flag helper (outside code).
package flags;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag {
    private final AtomicBoolean value;

    public AtomicFlag(boolean initial) {
        value = new AtomicBoolean(initial);
    }

    /** Sets the flag if it was clear; true only for the call that set it. */
    public boolean trySet() {
        return value.compareAndSet(false, true);
    }
}
