// Stand-in for a camera library consumer of g0.u1_2 values (outside code).
package g0;

public interface i0_2 {
    void e(u1_2 value);
}
