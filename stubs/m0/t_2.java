// Stand-in for the camera library's auto-white-balance state (outside code).
package m0;

public enum t_2 {
    CONVERGED
}
