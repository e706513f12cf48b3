// Stand-in for the transport runtime's creation-context factory (outside code).
package a6;

import android.content.Context;

public class i {
    public Context context;
    public e1.b_2 wallClock;
    public e1.b_2 monotonicClock;
    public int mode;

    public i(Context context, e1.b_2 wallClock, e1.b_2 monotonicClock, int mode) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.mode = mode;
    }

    /** Schedules upload work for the transport context. */
    public void D(j context, int attempt, boolean force) {
        throw new UnsupportedOperationException("gap");
    }
}
