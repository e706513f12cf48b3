// Stand-in for a single-provider camera device-setup compat (outside code).
package b1;

import android.hardware.camera2.CameraManager;

public class b_2 {
    public final CameraManager cameraManager;
    public final String cameraId;

    public b_2(CameraManager cameraManager, String cameraId) {
        this.cameraManager = cameraManager;
        this.cameraId = cameraId;
    }
}
