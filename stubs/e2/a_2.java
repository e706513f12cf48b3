// Stand-in for a merged lambda class of the transport library (outside code).
package e2;

public class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    /** Rethrows a failure that cannot happen, unchecked. */
    public static void j(Throwable t) {
        throw new RuntimeException(t);
    }
}
