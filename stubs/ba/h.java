// Stand-in for a class of the barcode scanner Flutter plugin (outside code).
package ba;

public class h {
    public void a(Object value) {
        throw new UnsupportedOperationException("gap");
    }
}
