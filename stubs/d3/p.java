// Stand-in for media3's RTSP headers (outside code).
package d3;

import app.bridge.VideoEventChannelHolder;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

public class p {
    private static final String[] STANDARD_NAMES = {
        "Accept", "CSeq", "Location", "Public", "Range", "RTP-Info", "Session", "Transport",
        "User-Agent", "WWW-Authenticate"
    };

    /** Header values by name. */
    public final ImmutableListMultimap<String, String> a;

    /** Builds the headers collected by a kind-11 VideoEventChannelHolder. */
    public p(VideoEventChannelHolder builder) {
        throw new UnsupportedOperationException("gap");
    }

    /** The last value of a header, or null. */
    public String b(String name) {
        final ImmutableList<String> values = a.get(a(name));
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    /** The standard spelling of a header name; other names come back unchanged. */
    public static String a(String name) {
        for (String standard : STANDARD_NAMES) {
            if (standard.equalsIgnoreCase(name)) {
                return standard;
            }
        }
        return name;
    }
}
