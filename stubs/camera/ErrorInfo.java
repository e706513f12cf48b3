// Stand-in for camera-pipe's camera error-code text helper (outside code).
package camera;

public final class ErrorInfo {
    private ErrorInfo() {}

    public static String describe(int code) {
        return "CameraError(" + code + ")";
    }
}
