// Stand-in for a render library output handler (outside code): flush() delivers the pending output.
package render;

import java.util.ArrayDeque;

public class OutputHandler {
    /** Output waiting to be delivered, oldest first. */
    public final ArrayDeque<Runnable> pendingOutput = new ArrayDeque<>();

    public static void flush(OutputHandler handler) {
        Runnable output;
        while ((output = handler.pendingOutput.poll()) != null) {
            output.run();
        }
    }
}
