// Stand-in for an atomics factory helper (outside code).
package support;

import flags.AtomicFlag;

public final class Atomics {
    private Atomics() {
    }

    public static AtomicFlag atomic(boolean initial) {
        return new AtomicFlag(initial);
    }
}
