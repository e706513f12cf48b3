// Stand-in for media3's RTSP session timing (outside code).
package d3;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        // Only normal play time: "npt=start-[stop]" in seconds, start "now" meaning 0.
        final Matcher matcher = Pattern.compile("npt=(now|[\\d.]+)-([\\d.]*)").matcher(range.trim());
        try {
            if (matcher.matches()) {
                final long start = matcher.group(1).equals("now") ? 0L : (long) (Double.parseDouble(matcher.group(1)) * 1000);
                final String stop = matcher.group(2);
                final long end = stop.isEmpty() ? -9223372036854775807L : (long) (Double.parseDouble(stop) * 1000);
                if (stop.isEmpty() || end >= start) {
                    return new h0_2(start, end);
                }
            }
        } catch (NumberFormatException e) {
            throw k2.i0_2.b(range, e);
        }
        throw k2.i0_2.b(range, null);
    }
}
