// Stand-in for media3's RTSP request (outside code).
package d3;

public class g0_2 {
    /** Method code. */
    public int b;
    /** Headers. */
    public p c;
}
