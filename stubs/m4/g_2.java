// Stand-in for the media library's encoded subtitle sample (outside code).
package m4;

public class g_2 {
    public final long timeUs;
    public final byte[] data;

    public g_2(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
