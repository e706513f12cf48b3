// Stand-in for media3's RTSP message channel sender (outside code).
package d3;

import app.worker.TaskRunnable;
import com.google.common.base.Joiner;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class b0_2 {
    /** Stream the messages are written to. */
    public OutputStream X;

    /** Sends one message given as lines. */
    public void b(List message) {
        // The lines are joined with CRLF and written by a kind-14 TaskRunnable.
        final byte[] data = Joiner.on(f0_2.h).join(message).getBytes(StandardCharsets.UTF_8);
        new TaskRunnable(this, data, message).run();
    }
}
