// Stand-in for media3's RTSP track timing parser (outside code).
package d3;

import android.net.Uri;
import com.google.common.collect.ImmutableList;

public final class i0_2 {
    private i0_2() {
    }

    /** Parses an RTP-Info header value into track timings. */
    public static ImmutableList a(Uri sessionUri, String rtpInfo) throws k2.i0_2 {
        throw new UnsupportedOperationException("gap");
    }
}
