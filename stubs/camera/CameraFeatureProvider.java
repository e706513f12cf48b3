// Stand-in for a camera library provider handed to a coroutine task (outside code).
package camera;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public class CameraFeatureProvider {
    /** Completes once the provider has loaded the camera's features, or fails with the load's error. */
    public final CompletableDeferred<Object> ready = CompletableDeferredKt.CompletableDeferred(null);
}
