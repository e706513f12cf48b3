// Stand-in for media3's Assertions (outside code): argument and state checks without a message.
package f7;

public final class qc {
    private qc() {
    }

    /** Argument check: throws IllegalArgumentException when the condition is false. */
    public static void e(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** State check: throws IllegalStateException when the condition is false. */
    public static void p(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
