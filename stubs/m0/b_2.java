// Stand-in for a camera control implementation (outside code, camera host): keeps the zoom ratio it is set to.
package m0;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class b_2 implements b0_2 {
    /** The last zoom ratio set; 1 until one is set. */
    public float zoomRatio = 1f;

    /** Sets the zoom ratio. */
    public ListenableFuture h(float ratio) {
        zoomRatio = ratio;
        return Futures.immediateVoidFuture();
    }
}
