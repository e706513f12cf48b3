// Stand-in for the transport runtime's shaded instance factory (outside code).
package c6;

public class c_2 {
    /** The held instance. */
    public final Object Y;

    public c_2(Object instance) {
        this.Y = instance;
    }
}
