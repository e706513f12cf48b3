// Stand-in for the barcode scanner Flutter plugin's surface result listener (outside code).
package ba;

import android.view.Surface;

public class i {
    public final int kind;
    public final Surface surface;

    public i(int kind, Surface surface) {
        this.kind = kind;
        this.surface = surface;
    }
}
