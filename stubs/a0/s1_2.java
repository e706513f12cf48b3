// Stand-in for camera2-pipe's camera device cache (outside code): error listener and device-setup factory.
package a0;

import kotlin.Lazy;

public class s1_2 {
    /** Receives camera errors. */
    public final y1_2 c;
    /** The device-setup factory (a b1.f_2), made on first use. */
    public final Lazy<b1.f_2> l;

    public s1_2(y1_2 errorListener, Lazy<b1.f_2> setupFactory) {
        this.c = errorListener;
        this.l = setupFactory;
    }
}
