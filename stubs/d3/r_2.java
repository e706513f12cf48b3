// Stand-in for media3's RTSP media period listener (outside code).
package d3;

import java.util.List;

public class r_2 {
    /** The media period this listener belongs to. */
    public Object Y;

    /** Reports a session error. */
    public void e(String message, Throwable cause) {
        throw new UnsupportedOperationException("gap");
    }

    /** Reports that playback started at a position (microseconds) with the track timings. */
    public void d(long startPositionUs, List trackTimings) {
        throw new UnsupportedOperationException("gap");
    }
}
