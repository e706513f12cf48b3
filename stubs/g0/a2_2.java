// Stand-in for the camera library's surface request (outside code).
package g0;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;

public class a2_2 {
    /** The requested resolution. */
    public final Size b;
    public Surface surface;
    public Executor resultExecutor;
    public Object resultListener;

    public a2_2(Size resolution) {
        this.b = resolution;
    }

    /** Provides the surface; the result listener is kept for when the camera releases it. */
    public void a(Surface surface, Executor executor, Object resultListener) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = resultListener;
    }
}
