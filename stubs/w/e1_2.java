// Stand-in for camera2-pipe-integration's request-control type (outside code).
package w;

public enum e1_2 {
    DEFAULT
}
