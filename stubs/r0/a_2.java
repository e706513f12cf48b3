// Stand-in for the camera library's async function (outside code).
package r0;

import com.google.common.util.concurrent.ListenableFuture;

public interface a_2 {
    ListenableFuture apply(Object input);
}
