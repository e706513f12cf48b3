// Stand-in for CameraX's metadata image reader (outside code).
package g0;

public abstract class i1_2 implements m0.h1_2 {
    /** Lock guarding Z. */
    public final Object X = new Object();
    /** Images announced so far; guarded by X. */
    public int Z;

    /** Handles a new image from the reader. */
    public void i(m0.h1_2 reader) {
        throw new UnsupportedOperationException("gap");
    }
}
