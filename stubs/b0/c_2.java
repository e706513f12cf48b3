// Stand-in for media3's RTSP message sender and response, merged by the shrinker (outside code).
package b0;

import android.net.Uri;
import app.bridge.VideoEventChannelHolder;
import com.google.common.collect.ImmutableList;
import java.util.LinkedHashMap;
import java.util.Map;

public class c_2 {
    /** Response headers. */
    public Object Y;
    /** Response status, or the sender's next CSeq. */
    public int Z;
    /** Response body, or the sender's owning client. */
    public Object h0;
    /** The last request sent. */
    private d3.g0_2 last;

    /** A response. */
    public c_2(int status, d3.p headers, String body) {
        this.Z = status;
        this.Y = headers;
        this.h0 = body;
    }

    /** The sender of a client. */
    public c_2(d3.o_2 client) {
        this.h0 = client;
    }

    /** Builds a request with the client's user agent, the next CSeq and the given headers. */
    public d3.g0_2 h(int method, String sessionId, Map extraHeaders, Uri uri) {
        final VideoEventChannelHolder headers = new VideoEventChannelHolder(((d3.o_2) h0).Z, sessionId, Z++);
        for (Object entry : extraHeaders.entrySet()) {
            headers.addHeader((String) ((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry).getValue());
        }
        return new d3.g0_2(uri, method, new d3.p(headers));
    }

    /** Sends a request: it waits for its reply under its CSeq, and goes out on the client's channel. */
    public void l(d3.g0_2 request) {
        final d3.o_2 client = (d3.o_2) h0;
        client.j0.put(Integer.parseInt(request.c.b("CSeq")), request);
        last = request;
        final ImmutableList.Builder<String> lines = ImmutableList.builder();
        lines.add(d3.f0_2.g(request.b) + " " + request.a + " RTSP/1.0");
        for (Map.Entry<String, String> header : request.c.a.entries()) {
            lines.add(header.getKey() + ": " + header.getValue());
        }
        lines.add("", "");
        client.m0.b(lines.build());
    }

    /** Sends the last request again, with its own headers under a new CSeq and the current session. */
    public void k() {
        final Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, String> header : last.c.a.entries()) {
            if (!header.getKey().equals("CSeq") && !header.getKey().equals("User-Agent") && !header.getKey().equals("Session")) {
                headers.put(header.getKey(), header.getValue());
            }
        }
        l(h(last.b, ((d3.o_2) h0).o0, headers, last.a));
    }
}
