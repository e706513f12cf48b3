// Stand-in for the media library's parsable byte array (outside code).
package n2;

public class r_2 {
    /** The bytes. */
    public final byte[] a;
    /** Read position. */
    public int b;
    /** Limit of the readable bytes. */
    public final int c;

    public r_2(byte[] data) {
        this.a = data;
        this.c = data.length;
    }
}
