// Stand-in for the Flutter method-call result's error reply (outside code).
package reporting;

public interface ErrorReporter {
    void report(String code, String message, Throwable details);
}
