// Stand-in for a merged runtime exception of another library (outside code).
package cc;

public class r_2 extends RuntimeException {
    public final int kind;

    public r_2(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    public r_2(Throwable cause) {
        super(cause);
        this.kind = -1;
    }
}
