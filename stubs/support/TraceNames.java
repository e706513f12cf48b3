// Stand-in for the core library's trace section name helper (outside code).
package support;

public class TraceNames {
    /** Trace section names are cut to 127 characters. */
    public static String truncate(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
