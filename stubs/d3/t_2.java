// Stand-in for media3's RTSP loader wrapper (outside code): a track's load info and its loader.
package d3;

import android.os.SystemClock;
import java.util.ArrayList;
import java.util.List;

public class t_2 {
    public final LoadInfo a;
    public final Loader b;

    public t_2(u_2 period, y_2 track, int trackId, Object channelFactory) {
        this.a = new LoadInfo(track, trackId, channelFactory);
        this.b = new Loader();
    }

    /** A track and the loadable that reads it. */
    public static class LoadInfo {
        public final y_2 a;
        /** The loadable. */
        public final Object b;

        public LoadInfo(y_2 track, int trackId, Object channelFactory) {
            this.a = track;
            this.b = new Object();
        }
    }

    /** The loader of the track. */
    public static class Loader {
        public final List<Object> started = new ArrayList<>();

        /** Starts loading on the loader's thread; returns the start time. */
        public long f(Object loadable, Object callback, int retryCount) {
            started.add(loadable);
            return SystemClock.elapsedRealtime();
        }
    }
}
