// Stand-in for the Flutter engine's MethodChannel.Result (outside code).
package pa;

public interface q_2 {
    /** Replies with a success value. */
    void a(Object result);

    /** Replies that the method is not implemented. */
    void b();

    /** Replies with an error. */
    void c(String code, String message, Object details);

    /** Reports a failure as an error reply (the share body's error report). */
    default void report(String code, String message, Throwable details) {
        c(code, message, details);
    }
}
