// Stand-in for camera-pipe's camera presence sources (outside code).
package n2;

import java.util.concurrent.atomic.AtomicBoolean;

public class y_2 {
    /** Lazily created value that must be closed on shutdown. */
    public kotlin.Lazy a = kotlin.LazyKt.lazy(z.z_2::new);
    /** Camera id source. */
    public r.d_2 e = new r.d_2();
    /** Camera presence source. */
    public r.g0_2 f = new r.g0_2();
    /** Set once the sources have been torn down. */
    public final AtomicBoolean j = new AtomicBoolean();
}
