// Stand-in for media3's RTSP media period (outside code).
package d3;

import android.os.Handler;
import java.util.ArrayList;
import java.util.List;

public class u_2 {
    /** Handler of the playback thread. */
    public final Handler Y;
    /** Callback for the loaders. */
    public Object Z;
    /** Loader wrappers, one per track. */
    public final List<t_2> i0 = new ArrayList<>();
    /** Listener whose owner (Y) is the media source. */
    public final SourceListener k0;
    /** RTP data-channel factory. */
    public Object l0;
    /** True once preparation has finished. */
    public boolean prepared;

    public u_2(Handler handler, SourceListener listener) {
        this.Y = handler;
        this.k0 = listener;
    }

    /** The media source's listener for this period. */
    public static class SourceListener {
        /** The media source. */
        public final Object Y;

        public SourceListener(Object source) {
            this.Y = source;
        }
    }
}
