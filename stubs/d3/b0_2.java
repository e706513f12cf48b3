// Stand-in for media3's RTSP message channel sender (outside code).
package d3;

import java.io.OutputStream;
import java.util.List;

public class b0_2 {
    /** Stream the messages are written to. */
    public OutputStream X;

    /** Sends one message given as lines. */
    public void b(List message) {
        throw new UnsupportedOperationException("gap");
    }
}
