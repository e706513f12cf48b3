// Stand-in for camera-pipe's camera presence source (outside code).
package r;

import java.util.concurrent.atomic.AtomicBoolean;

public class g0_2 {
    /** True while camera ids are being collected. */
    public final AtomicBoolean h = new AtomicBoolean();
    /** The collection job, or null. */
    public kotlinx.coroutines.Job i;
    /** The camera service the ids are read from. */
    public android.hardware.camera2.CameraManager j;
    /** The last published camera list, or null. */
    public volatile java.util.List<?> cameras;
    /** The last published failure, or null. */
    public volatile Throwable error;

    /** Publishes a refreshed camera list, or the failure that kept it from being read. */
    public void d(java.util.List<?> cameras, Throwable error) {
        this.cameras = cameras;
        this.error = error;
    }

    /** The camera-list handler's name for h. */
    public AtomicBoolean getMonitoring() {
        return h;
    }

    /** The camera-list handler's name for d. */
    public void publish(java.util.List<?> cameras, Throwable error) {
        d(cameras, error);
    }

    /** Queries the camera ids afresh and publishes them; the future completes when that is done. */
    public com.google.common.util.concurrent.ListenableFuture<?> queryCameras() {
        // The fetch body never suspends, so it runs to its end inside the resolver.
        return androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(completer -> {
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    new app.bridge.TaskSuspendLambda(this, completer, null, 8));
            return "FetchData";
        });
    }
}
