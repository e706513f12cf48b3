// Stand-in for media3's RTSP session timing (outside code).
package d3;

public class h0_2 {
    /** Timing used when the reply has no Range header: from 0, end unset. */
    public static final h0_2 c = new h0_2(0L, -9223372036854775807L);

    /** Start time in milliseconds. */
    public final long a;
    /** End time in milliseconds, or -9223372036854775807L when unset. */
    public final long b;

    public h0_2(long a, long b) {
        this.a = a;
        this.b = b;
    }

    /** Parses a Range header value. */
    public static h0_2 a(String range) throws k2.i0_2 {
        throw new UnsupportedOperationException("gap");
    }
}
