// Stand-in for Play services cloud-messaging's option values (outside code).
package p6;

public class f_2 {
    public final int a;
    public final int b;
    public final int c;
    public final boolean d;

    public f_2(int a, int b, int c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
