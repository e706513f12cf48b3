// Stand-in for an R8-merged holder class of outside code, built with an int kind.
package k0;

public class b_2 {
    public final int kind;
    /** The held value (the header map of a headers builder, a key-event channel, ...). */
    public Object Y;

    public b_2(int kind) {
        this.kind = kind;
    }
}
