// Stand-in for camera-pipe's camera error code value (outside code).
package camera;

public final class CameraErrorCode {
    public final int code;

    public CameraErrorCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return ErrorInfo.describe(code);
    }
}
