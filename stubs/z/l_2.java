// Stand-in for a camera-pipe class held by the tag-4 handler (outside code).
package z;

public class l_2 {
    public l_2() {}
}
