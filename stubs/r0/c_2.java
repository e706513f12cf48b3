// Stand-in for CameraX's future callback (outside code).
package r0;

public interface c_2 {
    /** The future succeeded with the value. */
    void a(Object value);

    /** The future failed. */
    void i(Throwable failure);
}
