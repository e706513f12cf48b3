// Stand-in for the barcode-scanner plugin's "no camera" exception (outside code).
package ba;

public class z_2 extends Exception {
}
