// Stand-in for camera-pipe's camera presence sources (outside code).
package n2;

import java.util.concurrent.atomic.AtomicBoolean;

public class y_2 {
    /** Lazily created value that must be closed on shutdown. */
    public kotlin.Lazy a;
    /** Camera id source. */
    public r.d_2 e;
    /** Camera presence source. */
    public r.g0_2 f;
    /** Set once the sources have been torn down. */
    public final AtomicBoolean j = new AtomicBoolean();
}
