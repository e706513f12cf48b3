// Stand-in for a class of the barcode scanner Flutter plugin (outside code).
package ba;

public class g_2 {
    public void a(Object value) {
        throw new UnsupportedOperationException("gap");
    }
}
