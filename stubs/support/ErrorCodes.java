// Stand-in for camera-pipe's exception-to-camera-error mapping (outside code); 0 means no camera error.
package support;

import android.hardware.camera2.CameraAccessException;

public final class ErrorCodes {
    private ErrorCodes() {}

    public static int codeOf(Throwable error) {
        if (error instanceof CameraAccessException) {
            return ((CameraAccessException) error).getReason();
        }
        return 0;
    }
}
