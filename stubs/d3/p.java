// Stand-in for media3's RTSP headers (outside code).
package d3;

import app.bridge.VideoEventChannelHolder;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class p {
    private static final String[] STANDARD_NAMES = {
        "Accept", "CSeq", "Location", "Public", "Range", "RTP-Info", "Session", "Transport",
        "User-Agent", "WWW-Authenticate"
    };

    /** Header values by name. */
    public final ImmutableListMultimap<String, String> a;

    /** Builds the headers collected by a kind-11 VideoEventChannelHolder. */
    public p(VideoEventChannelHolder builder) {
        // The builder's map holds one list builder per name, in the order the names came.
        final ImmutableListMultimap.Builder<String, String> headers = ImmutableListMultimap.builder();
        final Map<?, ?> byName = (Map<?, ?>) ((k0.b_2) builder.target).Y;
        if (byName != null) {
            for (Map.Entry<?, ?> entry : byName.entrySet()) {
                headers.putAll((String) entry.getKey(), ((ImmutableList.Builder<String>) entry.getValue()).build());
            }
        }
        this.a = headers.build();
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
