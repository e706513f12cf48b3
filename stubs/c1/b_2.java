// Stand-in for the camera library's camera (outside code).
package c1;

public class b_2 {
    public m0.b0_2 control;

    public m0.b0_2 d() {
        return control;
    }
}
