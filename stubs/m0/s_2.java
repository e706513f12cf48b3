// Stand-in for the camera library's auto-focus state (outside code).
package m0;

public enum s_2 {
    LOCKED_FOCUSED,
    PASSIVE_FOCUSED,
    INACTIVE
}
