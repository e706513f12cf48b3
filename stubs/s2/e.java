// Stand-in for a static helper class of androidx.savedstate (outside code): state checks.
package s2;

public final class e {
    private e() {}

    /** Rejects a call made in the wrong state. */
    public static void h(String message) {
        throw new IllegalStateException(message);
    }
}
