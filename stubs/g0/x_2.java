// Stand-in for CameraX's CameraX instance (outside code).
package g0;

import java.util.Collection;
import java.util.ArrayList;
import com.google.common.util.concurrent.ListenableFuture;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.OrientationEventListener;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class x_2 {
    /** Camera repository. */
    public m0.m0_2 a = new m0.m0_2();
    /** Camera executor. */
    public Executor d;
    /** Scheduler thread, or null when none was created. */
    public HandlerThread f;
    /** Camera presence sources. */
    public n2.y_2 g = new n2.y_2();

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

    /** Starts the scheduler thread and its handler and a one-thread camera executor; the rotation provider is made from context on first use. */
    public x_2(Context context) {
        f = new HandlerThread("CameraX-scheduler");
        f.start();
        e_2 = new Handler(f.getLooper());
        p executor = new p();
        executor.Y = Executors.newSingleThreadExecutor();
        d = executor;
        o = kotlin.LazyKt.lazy(() -> new r1_2(new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // This stand-in does not follow the device rotation.
            }
        }));
    }

    /** Shutdown step of the host on r under the lock; this project reads nothing that it changes, so this stand-in does no work. */
    public static void a(Object r) {
    }

    /** Holder of the listeners (field n). */
    public static class Listeners {
        /** The registered listeners. */
        public final Collection<Object> n = new ArrayList<>();

        /** Shuts down the part that holds these listeners: the ones still registered are dropped. */
        public void f() {
            n.clear();
        }
    }
}
