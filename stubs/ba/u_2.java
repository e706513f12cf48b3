// Stand-in for the barcode-scanner plugin's method-call handler (outside code).
package ba;

public class u_2 {
    /** The pending reply of analyzeImage; it is used at most once and then cleared. */
    public pa.q_2 l0;
    /** The scanner. */
    public p o0;
}
