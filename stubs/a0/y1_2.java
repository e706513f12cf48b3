// Stand-in for camera2-pipe's camera error listener (outside code).
package a0;

public interface y1_2 {
    /** Reports a camera error code for one camera and whether the camera will retry. */
    void a(int code, String cameraId, boolean willRetry);
}
