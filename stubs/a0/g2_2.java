// Stand-in for camera2-pipe's audio-restriction listener (outside code).
package a0;

public interface g2_2 {
    /** Called with the new audio-restriction mode. */
    void B(int mode);
}
