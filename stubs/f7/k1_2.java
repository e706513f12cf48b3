// Stand-in for CameraX's camera identifier factory (outside code).
package f7;

public final class k1_2 {
    private k1_2() {}

    /**
     * The identifier of one camera id. The two further arguments are optional parts that callers
     * leave null. A null or blank id is rejected with IllegalArgumentException.
     */
    public static g0.r_2 a(String cameraId, Object extra, Object compat) {
        if (cameraId == null || cameraId.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid camera id: " + cameraId);
        }
        g0.r_2 identifier = new g0.r_2();
        identifier.a = cameraId;
        return identifier;
    }
}
