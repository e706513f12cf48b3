// Stand-in for CameraX's camera-control "operation canceled" exception (outside code).
package g0;

public class m_2 extends Exception {
    public m_2(String message) {
        super(message);
    }
}
