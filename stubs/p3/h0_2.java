// Stand-in for media3's TrackOutput (outside code).
package p3;

public interface h0_2 {
    /** Writes one sample. */
    void b(long timeUs, byte[] data);
}
