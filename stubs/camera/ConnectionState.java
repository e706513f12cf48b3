// Stand-in for camera-pipe's camera connection state (outside code); one enum for the connection and its restart job.
package camera;

public enum ConnectionState {
    IDLE,
    DISCONNECTED,
    ERROR,
    STOPPING,
    STOPPED
}
