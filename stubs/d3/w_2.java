// Stand-in for media3's RTSP "UDP transport unsupported" exception (outside code).
package d3;

public class w_2 extends androidx.datastore.preferences.protobuf.l_2 {
    public w_2(String message) {
        super(message);
    }
}
