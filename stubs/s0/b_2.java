// Stand-in for the camera library's image info backed by a capture result (outside code).
package s0;

public class b_2 implements g0.z0_2 {
    public final m0.v_2 a;

    public b_2(m0.v_2 captureResult) {
        this.a = captureResult;
    }
}
