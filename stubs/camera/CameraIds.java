// Stand-in for camera-pipe's camera id display text (outside code).
package camera;

public final class CameraIds {
    private CameraIds() {}

    public static String describe(String cameraId) {
        return "Camera-" + cameraId;
    }
}
