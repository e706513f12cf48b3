// Stand-in for CameraX's immediate futures (outside code).
package r0;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class h {
    private h() {
    }

    /** A future already completed with null. */
    public static final ListenableFuture<Object> Z = Futures.immediateFuture(null);
}
