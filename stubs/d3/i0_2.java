// Stand-in for media3's RTSP track timing parser (outside code).
package d3;

import android.net.Uri;
import com.google.common.collect.ImmutableList;

public final class i0_2 {
    /** RTP timestamp, or -1 when absent. */
    public final long a;
    /** Sequence number, or -1 when absent. */
    public final int b;
    /** Track URI. */
    public final Uri c;

    private i0_2(long rtpTime, int seq, Uri uri) {
        this.a = rtpTime;
        this.b = seq;
        this.c = uri;
    }

    /** Parses an RTP-Info header value into track timings. */
    public static ImmutableList a(Uri sessionUri, String rtpInfo) throws k2.i0_2 {
        final ImmutableList.Builder<i0_2> timings = ImmutableList.builder();
        // "url=...;seq=...;rtptime=..." per track, tracks separated by commas.
        for (String track : rtpInfo.split(",")) {
            String url = null;
            // An absent RTP time stays -1 here, while media3 marks it with C.TIME_UNSET.
            long rtpTime = -1;
            int seq = -1;
            try {
                for (String field : track.split(";")) {
                    final int eq = field.indexOf('=');
                    final String name = eq < 0 ? field.trim() : field.substring(0, eq).trim();
                    final String value = eq < 0 ? "" : field.substring(eq + 1).trim();
                    if (name.equals("url")) {
                        url = value;
                    } else if (name.equals("seq")) {
                        seq = Integer.parseInt(value);
                    } else if (name.equals("rtptime")) {
                        rtpTime = Long.parseLong(value);
                    } else {
                        throw k2.i0_2.b("Unknown RTP-Info field: " + name, null);
                    }
                }
            } catch (NumberFormatException e) {
                throw k2.i0_2.b(track, e);
            }
            // This stub only requires a url, unlike media3, which also rejects a track that has
            // neither seq nor rtptime.
            if (url == null || url.isEmpty()) {
                throw k2.i0_2.b("RTP-Info without url: " + track, null);
            }
            final Uri uri = Uri.parse(url);
            timings.add(new i0_2(rtpTime, seq, uri.isAbsolute() ? uri : sessionUri.buildUpon().appendEncodedPath(url).build()));
        }
        return timings.build();
    }
}
