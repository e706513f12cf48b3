// Stand-in for a merged Flutter plugin helper (outside code): permission-request state, key-event reply and a flag set.
package ba;

import java.util.HashSet;
import java.util.Set;

public class v_2 {
    /** Whether a permission request is ongoing. */
    public boolean a;
    /** The permission listener. */
    public Object b;
    /** The last key-handled answer given to {@link #e}. */
    public Boolean handled;

    public v_2() {}

    /** Answers a key event: whether the framework handled it. */
    public void e(boolean handled) {
        this.handled = handled;
    }

    /** The flags added by {@link #a(int)}. */
    public final Set<Integer> flags = new HashSet<>();

    /** Adds flag i to the set. */
    public void a(int i) {
        flags.add(i);
    }
}
