// Stand-in for media3's RTSP media track (outside code).
package d3;

import android.net.Uri;

public class y_2 {
    public final p a;
    public final c_2 b;
    public final Uri c;

    public y_2(p headers, c_2 media, Uri sessionUri) {
        this.a = headers;
        this.b = media;
        this.c = sessionUri;
    }
}
