// Stand-in for camera-pipe's exception-to-camera-error mapping (outside code); 0 means no camera error.
package support;

import android.hardware.camera2.CameraAccessException;

public final class ErrorCodes {
    private ErrorCodes() {}

    /** The camera error code of a failure, with the codes that TaskSuspendLambda's case 3 reports. */
    public static int codeOf(Throwable error) {
        if (error instanceof CameraAccessException) {
            switch (((CameraAccessException) error).getReason()) {
                case CameraAccessException.CAMERA_DISABLED: return 3;
                case CameraAccessException.CAMERA_DISCONNECTED: return 6;
                case CameraAccessException.CAMERA_ERROR: return 0;
                case CameraAccessException.CAMERA_IN_USE: return 1;
                case CameraAccessException.MAX_CAMERAS_IN_USE: return 2;
                default: return 11;
            }
        }
        if (error instanceof IllegalArgumentException || error instanceof SecurityException
                || error instanceof UnsupportedOperationException || error instanceof NullPointerException) {
            return 9;
        }
        return 0;
    }
}
