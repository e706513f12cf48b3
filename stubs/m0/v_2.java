// Stand-in for the camera library's capture result (outside code).
package m0;

public interface v_2 {
    s_2 j();

    r_2 f();

    t_2 g();
}
