// Stand-in for camera2-pipe-integration's 3A state control (outside code): the AE/AF/AWB inputs and their update signals.
package w;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;

public class q0_2 {
    /** The camera properties the control works for. */
    public static class Properties {
        /** The camera metadata. */
        public final z.t_2 b;

        public Properties(z.t_2 metadata) {
            this.b = metadata;
        }
    }

    public final Properties a;
    /** Guards the fields below. */
    public final Object d = new Object();
    /** The request control of the running camera, or null while no camera is active. */
    public volatile f1_2 e;
    /** Signals waiting for the next 3A update to be applied. */
    public final Set<CompletableDeferred<Unit>> f = new LinkedHashSet<>();
    /** The id of the latest update request. */
    public long g;
    /** The flash mode. */
    public int h;
    /** The request template. */
    public int i = 1;
    /** Whether an external flash drives AE. */
    public boolean j;
    /** The preferred AE mode, or null. */
    public Integer k;
    /** The preferred AF mode, or null. */
    public Integer l;

    public q0_2(Properties properties) {
        this.a = properties;
    }

    /** Fails every pending update signal with the error and drops them. */
    public void c(Throwable error) {
        synchronized (d) {
            for (CompletableDeferred<Unit> signal : f) {
                signal.completeExceptionally(error);
            }
            f.clear();
        }
    }

    /** The AE mode for a flash mode, external-flash setting and preferred AE mode. */
    public int d(int flashMode, boolean externalFlashAe, Integer preferredAeMode) {
        if (preferredAeMode != null) {
            return preferredAeMode;
        }
        if (externalFlashAe) {
            return 5;
        }
        // Flash auto (0) and on (1) fire the flash through AE; off (2) leaves AE plainly on.
        return flashMode == 0 ? 2 : flashMode == 1 ? 3 : 1;
    }

    /** Marks the 3A settings as changed: the next update gets a new latest request id. */
    public void f() {
        // A new request id makes any update still waiting on the old one stale.
        synchronized (d) {
            g++;
        }
    }
}
