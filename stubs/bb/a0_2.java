// Stand-in for the video player plugin's error event (outside code).
package bb;

public class a0_2 {
    /** The error message. */
    public final String a;

    public a0_2(String message) {
        this.a = message;
    }
}
