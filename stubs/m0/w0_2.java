// Stand-in for CameraX's "surface closed" exception (outside code): it names the closed surface.
package m0;

public class w0_2 extends Exception {
    /** The surface that was closed. */
    public final x0_2 X;

    public w0_2(String message, x0_2 surface) {
        super(message);
        this.X = surface;
    }
}
