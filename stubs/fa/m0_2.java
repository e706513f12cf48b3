// Stand-in for a Flutter embedding render surface's state (outside code).
package fa;

import android.view.View;

public class m0_2 {
    /** The surface's view. */
    public final View a;
    /** The attached renderer, or null. */
    public io.flutter.embedding.engine.renderer.l_2 b;
    /** The surface's UI-displayed listener. */
    public final Object d;

    public m0_2(View a, Object d) {
        this.a = a;
        this.d = d;
    }
}
