// Stand-in for a success listener of the barcode scanner Flutter plugin (outside code): keeps the value it is given.
package ba;

public class g_2 {
    public Object value;

    public void a(Object value) {
        this.value = value;
    }
}
