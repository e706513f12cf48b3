// Stand-in for camera2-pipe's capture session state (outside code).
package a0;

public class g3_2 {
    /** True once the session was disconnected. */
    public volatile boolean disconnected;

    /** Disconnects the capture session. */
    public void o() {
        disconnected = true;
    }
}
