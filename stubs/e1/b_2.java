// Stand-in for an R8-merged value class of another library (outside code), built with an int kind.
package e1;

public class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }
}
