// Stand-in for camera2-pipe-integration's request-option priority (outside code).
package w;

public final class d1_2 {
    /** The priority used when a caller asks for none in particular. */
    public static final d1_2 b = new d1_2();

    private d1_2() {}
}
