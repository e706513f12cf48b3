// Stand-in for camera-pipe's interop callbacks holder (outside code): two optional callbacks.
package z;

public class v_2 {
    public Object a;
    public Object b;
}
