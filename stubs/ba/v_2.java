// Stand-in for a merged Flutter plugin helper (outside code): permission-request state and key-event reply.
package ba;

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

    /** Sets flag i (its effect is not in the tree yet). */
    public void a(int i) {
        throw new UnsupportedOperationException("gap");
    }
}
