// Stand-in for the camera library's surface provider (outside code).
package g0;

public interface l1_2 {
    void f(a2_2 request);
}
