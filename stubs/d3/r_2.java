// Stand-in for media3's RTSP media period listener (outside code).
package d3;

import java.util.List;

public class r_2 {
    /** The media period this listener belongs to. */
    public Object Y;
    /** The last error reported, and its cause. */
    public String message;
    public Throwable cause;
    /** Where playback last started, and the track timings it started with. */
    public long startPositionUs = -9223372036854775807L;
    public List trackTimings;

    /** Reports a session error. */
    public void e(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    /** Reports that playback started at a position (microseconds) with the track timings. */
    public void d(long startPositionUs, List trackTimings) {
        this.startPositionUs = startPositionUs;
        this.trackTimings = trackTimings;
    }
}
