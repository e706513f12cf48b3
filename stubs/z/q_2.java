// Stand-in for camera2-pipe's camera id text (outside code); the same text as camera.CameraIds.
package z;

public final class q_2 {
    private q_2() {}

    /** The display text of a camera id. */
    public static String b(String cameraId) {
        return camera.CameraIds.describe(cameraId);
    }
}
