// Stand-in for media3's RTSP keep-alive monitor (outside code).
package d3;

import android.os.Handler;
import android.os.Looper;
import com.google.common.collect.ImmutableMap;

public class n_2 implements Runnable {
    /** Handler the keep-alive runs on. */
    public final Handler X;
    /** True once started. */
    public boolean Z;
    private final o_2 client;
    private final long intervalMs;

    public n_2(o_2 client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
        final Looper looper = Looper.myLooper();
        this.X = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void run() {
        // Keeps the session alive with an OPTIONS request, then schedules the next one.
        client.k0.l(client.k0.h(4, client.o0, ImmutableMap.of(), client.l0));
        X.postDelayed(this, intervalMs);
    }
}
