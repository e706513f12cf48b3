// Stand-in for the media library's static utility class (outside code).
package n2;

public class f0_2 {
    /** Checks that a value is not negative. */
    public static void I(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /** Device model; callers read it only so that this class is initialised. */
    public static final String a = android.os.Build.MODEL;

    /** Milliseconds to microseconds; the unset time (-9223372036854775807L) stays unset. */
    public static long P(long timeMs) {
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000L;
    }

    /** Microseconds to milliseconds; the unset time (-9223372036854775807L) stays unset. */
    public static long c0(long timeUs) {
        return timeUs == -9223372036854775807L ? timeUs : timeUs / 1000L;
    }

    /** A handler on the current thread's looper (the main looper when the thread has none). */
    public static android.os.Handler q(android.os.Handler.Callback callback) {
        android.os.Looper looper = android.os.Looper.myLooper();
        return new android.os.Handler(looper != null ? looper : android.os.Looper.getMainLooper(), callback);
    }
}
