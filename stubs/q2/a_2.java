// Stand-in for media3's crypto info (outside code).
package q2;

import android.media.MediaCodec;

public class a_2 {
    /** The platform crypto info. */
    public final MediaCodec.CryptoInfo i = new MediaCodec.CryptoInfo();
}
