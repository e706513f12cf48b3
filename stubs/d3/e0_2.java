// Stand-in for media3's RTSP Session header (outside code).
package d3;

public class e0_2 {
    /** Timeout in milliseconds. */
    public long X;
    /** Session id. */
    public Object Y;
}
