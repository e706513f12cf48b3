// Stand-in for camera2-pipe's virtual camera (outside code).
package a0;

public class y4 {
    /** True once the camera was disconnected. */
    public volatile boolean disconnected;
    /** The error passed to the last disconnect, or null. */
    public volatile Object lastError;

    /** Disconnects the camera, with the error that caused it or null. */
    public void a(Object error) {
        lastError = error;
        disconnected = true;
    }
}
