// Stand-in for CameraX's safely closing image reader proxy (outside code).
package g0;

public interface s1_2 {
    /** Closes the reader safely. */
    void a();
}
