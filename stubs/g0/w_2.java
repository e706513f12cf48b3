// Stand-in for CameraX's init state (outside code).
package g0;

public enum w_2 {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZING_ERROR,
    INITIALIZED,
    SHUTDOWN
}
