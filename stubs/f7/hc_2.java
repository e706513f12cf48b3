// Stand-in for CameraX's Threads helper (outside code): main-thread checks.
package f7;

import android.os.Looper;

public final class hc_2 {
    private hc_2() {
    }

    /** Throws IllegalStateException when called off the main thread. */
    public static void a() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not on the main thread.");
        }
    }

    /** True when the calling thread is the main (UI) thread. */
    public static boolean b() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
