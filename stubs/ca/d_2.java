// Stand-in for the barcode-scanner plugin's start parameters (outside code).
package ca;

public class d_2 {
    /** Preview width. */
    public Double a;
    /** Preview height. */
    public Double b;
    /** Natural device orientation name. */
    public String c;
    /** Sensor orientation in degrees. */
    public Integer d;
    /** Whether crop and rotation are handled. */
    public Boolean e;
    /** Current torch state. */
    public Integer f;
    /** Texture id. */
    public Long g;
    /** Number of cameras. */
    public Integer h;
    /** Camera direction. */
    public Integer i;
}
