// Stand-in for camera-pipe's closeable (outside code).
package e0;

public interface h {
    /** Closes it. */
    void b();
}
