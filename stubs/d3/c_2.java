// Stand-in for media3's RTSP media description (outside code).
package d3;

public class c_2 {
    /** The rtpmap attribute. */
    public final RtpMap j;

    public c_2(RtpMap rtpMap) {
        this.j = rtpMap;
    }

    /** An rtpmap attribute: payload type and encoding name. */
    public static class RtpMap {
        public final int a;
        /** Encoding name, as written in the description. */
        public final String b;

        public RtpMap(int payloadType, String encoding) {
            this.a = payloadType;
            this.b = encoding;
        }
    }
}
