// Stand-in for media3's SDP parser (outside code).
package d3;

import com.google.common.collect.ImmutableList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class l0_2 {
    private static final Pattern RTPMAP = Pattern.compile("(\\d+) ([^/ ]+)/\\d+(/.*)?");

    private l0_2() {
    }

    /** Parses a session description. */
    public static k0_2 a(String sdp) throws k2.i0_2 {
        // Lines "x=value"; attributes ("a=name[:value]") before the first "m=" line belong to the
        // session, those after it to the current media, which keeps only its rtpmap.
        final Map<String, String> attributes = new HashMap<>();
        final ImmutableList.Builder<c_2> media = ImmutableList.builder();
        boolean inMedia = false;
        c_2.RtpMap rtpMap = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw k2.i0_2.b("Malformed SDP line: " + line, null);
            }
            final String value = line.substring(2);
            // This stub reads only m= and a= lines and drops the m= value, while media3 also
            // parses the media type, port, protocol and format, as well as the other SDP line
            // types.
            if (line.charAt(0) == 'm') {
                if (inMedia) {
                    media.add(media(rtpMap));
                }
                inMedia = true;
                rtpMap = null;
            } else if (line.charAt(0) == 'a') {
                final int colon = value.indexOf(':');
                final String name = colon < 0 ? value : value.substring(0, colon);
                final String attribute = colon < 0 ? "" : value.substring(colon + 1);
                if (!inMedia) {
                    attributes.put(name, attribute);
                } else if (name.equals("rtpmap")) {
                    final Matcher matcher = RTPMAP.matcher(attribute);
                    if (!matcher.matches()) {
                        throw k2.i0_2.b("Malformed rtpmap: " + attribute, null);
                    }
                    rtpMap = new c_2.RtpMap(Integer.parseInt(matcher.group(1)), matcher.group(2));
                }
            }
        }
        if (inMedia) {
            media.add(media(rtpMap));
        }
        return new k0_2(attributes, media.build());
    }

    private static c_2 media(c_2.RtpMap rtpMap) throws k2.i0_2 {
        if (rtpMap == null) {
            throw k2.i0_2.b("Media without rtpmap", null);
        }
        return new c_2(rtpMap);
    }
}
