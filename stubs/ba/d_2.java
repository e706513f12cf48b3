// Stand-in for the barcode-scanner plugin's camera error exception (outside code).
package ba;

public class d_2 extends Exception {
}
