// Stand-in for a camera-pipe helper held by the tag-21 handler (outside code); its role is not visible here.
package b0;

public class d_2 {
    public d_2() {}
}
