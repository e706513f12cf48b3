// Stand-in for an outside CameraX type that is closed on failure.
package g0;

public interface s0_2 {
    void close();
}
