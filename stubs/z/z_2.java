// Stand-in for camera-pipe's lazily created closeable value (outside code).
package z;

public class z_2 {
    /** Source of the value to close. */
    public Parts a;
    /** Lock guarding d. */
    public final Object c = new Object();
    /** True once closed. */
    public boolean d;

    /** The parts this value was built from. */
    public static class Parts {
        public java.util.function.Supplier<?> e;
    }
}
