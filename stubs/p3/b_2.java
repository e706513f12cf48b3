// Stand-in for the media library's caption SEI helper (outside code).
package p3;

public class b_2 {
    /** Parses caption SEI messages from the buffer and writes them to the outputs. */
    public static void f(long timeUs, n2.r_2 buffer, Object outputs) {
        throw new UnsupportedOperationException("gap");
    }
}
