// Stand-in for the tracing library's holder (outside code).
package tracing;

public class TraceSupport {
    public static int mode;
}
