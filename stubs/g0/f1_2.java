// Stand-in for the camera library's image proxy (outside code).
package g0;

public interface f1_2 {
    z0_2 k();

    void close();
}
