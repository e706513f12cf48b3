// Stand-in for a merged class of static helpers from another library (outside code).
package w7;

public class c_2 {
    /** Ends the current trace section. */
    public static void e() {
        android.os.Trace.endSection();
    }

    /** Throws NullPointerException with the message. */
    public static void j(String message) {
        throw new NullPointerException(message);
    }

    /** Rejects an argument. */
    public static void g(String message) {
        throw new IllegalArgumentException(message);
    }
}
