// Stand-in for media3's RTSP request (outside code).
package d3;

import android.net.Uri;

public class g0_2 {
    /** Request URI. */
    public final Uri a;
    /** Method code. */
    public int b;
    /** Headers. */
    public p c;

    public g0_2(Uri uri, int method, p headers) {
        this.a = uri;
        this.b = method;
        this.c = headers;
    }
}
