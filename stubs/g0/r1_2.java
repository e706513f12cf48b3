// Stand-in for the camera library's rotation provider (outside code).
package g0;

import android.view.OrientationEventListener;
import java.util.HashMap;
import java.util.Map;

public class r1_2 {
    public final Object a = new Object();
    public final OrientationEventListener b;
    public final Map c = new HashMap();
    public int d = -1;

    public r1_2(OrientationEventListener listener) {
        this.b = listener;
    }
}
