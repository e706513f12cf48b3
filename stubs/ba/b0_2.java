// Stand-in for the barcode scanner Flutter plugin's "no camera" exception (outside code).
package ba;

public class b0_2 extends Exception {
    public b0_2() {
        super();
    }
}
