// Stand-in for a render library output handler (outside code).
package render;

public class OutputHandler {
    public static void flush(OutputHandler handler) {
        throw new UnsupportedOperationException("gap");
    }
}
