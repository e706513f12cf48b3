// Stand-in for camera-pipe's debug-log switch (outside code).
package f7;

import android.util.Log;

public final class h9_2 {
    private h9_2() {}

    /** Whether error logging is enabled for the camera pipe tag. */
    public static boolean f() {
        return Log.isLoggable("CXCP", Log.ERROR);
    }

    public static boolean e(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }
}
