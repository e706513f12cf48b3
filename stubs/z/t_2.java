// Stand-in for camera-pipe's camera metadata (outside code).
package z;

public class t_2 {
    /** The camera's characteristics, or null when none were read. */
    public volatile android.hardware.camera2.CameraCharacteristics characteristics;

    /** The value of one characteristic, or null when it is absent. */
    public <T> T get(android.hardware.camera2.CameraCharacteristics.Key<T> key) {
        android.hardware.camera2.CameraCharacteristics c = characteristics;
        return c == null ? null : c.get(key);
    }
}
