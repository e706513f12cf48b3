// Stand-in for the video player plugin's playback event (outside code).
package bb;

public class u_2 {
    public u_2() {}
}
