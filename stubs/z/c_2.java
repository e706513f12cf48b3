// Stand-in for camera2-pipe's audio-restriction mode value (outside code).
package z;

public final class c_2 {
    /** The mode as the camera service numbers it. */
    public final int a;

    public c_2(int mode) {
        this.a = mode;
    }
}
