// Stand-in for camera-pipe's camera availability event (outside code): the id of a camera that became available.
package camera;

public final class CameraAvailability {
    /** The status before any camera has reported; it names no camera. */
    public static final CameraAvailability INITIAL = new CameraAvailability(null);

    public final String id;

    public CameraAvailability(String id) {
        this.id = id;
    }

    public static String describe(String cameraId) {
        return CameraIds.describe(cameraId);
    }
}
