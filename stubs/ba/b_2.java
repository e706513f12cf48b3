// Stand-in for the barcode-scanner plugin's "already started" exception (outside code).
package ba;

public class b_2 extends Exception {
}
