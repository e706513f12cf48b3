// Stand-in for CameraX's camera identifier (outside code).
package g0;

public class r_2 {
    /** The identifying value that entries are matched on. */
    public Object a;
}
