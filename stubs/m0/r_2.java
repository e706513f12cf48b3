// Stand-in for the camera library's auto-exposure state (outside code).
package m0;

public enum r_2 {
    CONVERGED,
    SEARCHING
}
