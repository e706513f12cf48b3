// Stand-in for media3's event message (outside code).
package a4;

/**
 * Stores the five values as given, with none of media3 EventMessage's equals, hashCode or parcel
 * support.
 */
public final class a_2 {
    public final String a;
    public final String b;
    public final long c;
    public final long d;
    public final byte[] e;

    public a_2(String a, String b, long c, long d, byte[] e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
