// Stand-in for media3's RTSP client (outside code).
package d3;

import android.net.Uri;
import android.util.SparseArray;
import com.google.common.collect.ImmutableMap;
import java.util.Locale;

public class o_2 {
    /** Session info listener. */
    public r_2 X;
    /** Playback event listener. */
    public r_2 Y;
    /** User agent. */
    public String Z;
    /** Pending requests by CSeq. */
    public final SparseArray j0 = new SparseArray();
    /** Message sender. */
    public b0.c_2 k0;
    /** Session URI. */
    public Uri l0;
    /** Message channel. */
    public b0_2 m0;
    /** User info for authentication, or null. */
    public d0_2 n0;
    /** Session id, or null. */
    public String o0;
    /** Session timeout in milliseconds. */
    public long p0;
    /** Keep-alive monitor, or null. */
    public n_2 q0;
    /** Authentication info from the last challenge, or null. */
    public AuthInfo r0;
    /** State: -1 uninitialised, 0 init, 1 ready, 2 playing. */
    public int s0;
    /** True once the tracks have been set up. */
    public boolean t0;
    /** True once authentication has been attempted. */
    public boolean u0;
    /** True while a seek is being performed. */
    public boolean v0;
    /** Pending seek position in microseconds, or -9223372036854775807L when unset. */
    public long w0;

    /** Reports an error to the client's listeners. */
    public static void a(o_2 client, Throwable error) {
        client.X.e(error.getMessage(), error);
    }

    /** Continues setting up the tracks: with every track set up, playback starts from 0. */
    public void b() {
        g(0L);
    }

    /** Seeks to a position in milliseconds: a PLAY request from that position. */
    public void g(long positionMs) {
        k0.l(k0.h(6, o0, ImmutableMap.of("Range", String.format(Locale.US, "npt=%.3f-", positionMs / 1000.0)), l0));
    }

    /** Authentication info of a WWW-Authenticate challenge. */
    public static class AuthInfo {
        /** Scheme: 1 Basic, 2 Digest. */
        public int X;
    }
}
