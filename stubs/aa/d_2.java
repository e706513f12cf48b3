// Stand-in for share_plus's share-success manager (outside code).
package aa;

import java.util.concurrent.atomic.AtomicBoolean;

public class d_2 {
    /** True while no share is pending; a share claims it by setting it to false. */
    public final AtomicBoolean Y = new AtomicBoolean(true);
    /** The pending method result, answered when the share ends. */
    public pa.q_2 X;

    public d_2() {}

    /** The share body's name for Y. */
    public AtomicBoolean getDone() {
        return Y;
    }

    /** The share body's name for X. */
    public Object getPending() {
        return X;
    }

    public void setPending(Object pending) {
        X = (pa.q_2) pending;
    }
}
