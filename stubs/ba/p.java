// Stand-in for the barcode scanner Flutter plugin's scanner (outside code).
package ba;

public class p {
    /** The bound camera, or null. */
    public c1.b_2 h;
}
