// Stand-in for CameraX's use case (outside code): the session config attached to it.
package g0;

public class e2_2 {
    /** The attached session config, or null before the use case is bound. */
    public m0.b2_2 o;
}
