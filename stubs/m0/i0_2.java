// Stand-in for CameraX's camera presence listener of a provider (outside code).
package m0;

public class i0_2 {
    /** The camera provider this listener belongs to. */
    public registry.SessionTracker a;
}
