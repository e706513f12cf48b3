// Stand-in for media3's SDP parser (outside code).
package d3;

public final class l0_2 {
    private l0_2() {
    }

    /** Parses a session description. */
    public static k0_2 a(String sdp) throws k2.i0_2 {
        throw new UnsupportedOperationException("gap");
    }
}
