// Stand-in for media3's RTSP playback exception, left in this package by the shrinker (outside code).
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public class l_2 extends IOException {
    public l_2(String message) {
        super(message);
    }

    public l_2(Throwable cause) {
        super(cause);
    }
}
