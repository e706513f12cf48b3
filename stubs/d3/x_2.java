// Stand-in for media3's RTSP media source (outside code).
package d3;

public class x_2 {
    /** Duration in microseconds. */
    public long p0;
    /** Whether the timeline is seekable. */
    public boolean q0;
    /** Whether the timeline is live. */
    public boolean r0;
    /** Whether the timeline is a placeholder. */
    public boolean s0;
    /** How many times the timeline has been published. */
    public int published;

    /** Publishes the timeline. */
    public void x() {
        published++;
    }
}
