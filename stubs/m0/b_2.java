// Stand-in for a camera control implementation (outside code).
package m0;

import com.google.common.util.concurrent.ListenableFuture;

public class b_2 implements b0_2 {
    /** Sets the zoom ratio. */
    public ListenableFuture h(float ratio) {
        throw new UnsupportedOperationException("gap");
    }
}
