// Stand-in for an atomic reference cell updated through a field updater (outside code).
package bc;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class d_2 {
    // Updater over value, used by a.
    public static final AtomicReferenceFieldUpdater<d_2, Object> b =
            AtomicReferenceFieldUpdater.newUpdater(d_2.class, Object.class, "value");

    public volatile Object value;

    public d_2(Object initial) {
        this.value = initial;
    }

    // compareAndSet: stores update only when the current value is expect (by identity).
    public boolean a(Object expect, Object update) {
        return b.compareAndSet(this, expect, update);
    }
}
