// Stand-in for media3's RTSP message sender and response, merged by the shrinker (outside code).
package b0;

import android.net.Uri;
import java.util.Map;

public class c_2 {
    /** Response headers. */
    public Object Y;
    /** Response status, or the sender's next CSeq. */
    public int Z;
    /** Response body, or the sender's owning client. */
    public Object h0;

    /** A response. */
    public c_2(int status, d3.p headers, String body) {
        this.Z = status;
        this.Y = headers;
        this.h0 = body;
    }

    /** Builds a request. */
    public d3.g0_2 h(int method, String sessionId, Map extraHeaders, Uri uri) {
        throw new UnsupportedOperationException("gap");
    }

    /** Sends a request. */
    public void l(d3.g0_2 request) {
        throw new UnsupportedOperationException("gap");
    }

    /** Sends the last request again. */
    public void k() {
        throw new UnsupportedOperationException("gap");
    }
}
