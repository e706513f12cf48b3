// Stand-in for the camera device-setup compat provider (outside code): the camera service it works with.
package b1;

import android.hardware.camera2.CameraManager;

public class c_2 {
    public final CameraManager a;

    public c_2(CameraManager cameraManager) {
        this.a = cameraManager;
    }
}
