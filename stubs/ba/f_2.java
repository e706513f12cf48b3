// Stand-in for the barcode-scanner plugin's device-orientation listener (outside code).
package ba;

public class f_2 {
    /** The event sink orientation changes go to; null while nobody listens. */
    public qa.h Y;
}
