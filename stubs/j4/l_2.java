// Stand-in for the media library's SEI reader (outside code).
package j4;

public class l_2 {
    /** The track outputs that SEI messages go to. */
    public Object L;
}
