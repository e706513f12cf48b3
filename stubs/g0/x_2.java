// Stand-in for CameraX's CameraX instance (outside code).
package g0;

import java.util.Collection;
import java.util.ArrayList;
import com.google.common.util.concurrent.ListenableFuture;
import android.os.Handler;
import android.os.HandlerThread;
import java.util.concurrent.Executor;

public class x_2 {
    /** Camera repository. */
    public m0.m0_2 a;
    /** Camera executor. */
    public Executor d;
    /** Scheduler thread, or null when none was created. */
    public HandlerThread f;
    /** Camera presence sources. */
    public n2.y_2 g;

    /** Lock guarding the init state p and the shutdown future q. */
    public final Object b = new Object();
    /** Scheduler handler. */
    public Handler e_2;
    /** Listeners registered with this instance. */
    public final Listeners n = new Listeners();
    /** Init state. */
    public w_2 p = w_2.UNINITIALIZED;
    /** Shutdown future, set when shutdown starts. */
    public ListenableFuture<?> q;
    /** The lazily created rotation provider (g0.r1_2). */
    public kotlin.Lazy o;
    /** Passed to the static a on shutdown. */
    public Object r;

    /** Shutdown step run on r under the lock (its work is not in the tree yet). */
    public static void a(Object r) {
        throw new UnsupportedOperationException("gap");
    }

    /** Holder of the listeners (field n). */
    public static class Listeners {
        /** The registered listeners. */
        public final Collection<Object> n = new ArrayList<>();

        /** Shuts down the part that holds these listeners (its work is not in the tree yet). */
        public void f() {
            throw new UnsupportedOperationException("gap");
        }
    }
}
