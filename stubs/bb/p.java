// Stand-in for the video player plugin's message codec (outside code).
package bb;

public class p {
    /** The shared codec instance. */
    public static final p a = new p();
}
