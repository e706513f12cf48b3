// Stand-in for camera-pipe's camera presence source (outside code): publishes camera lists while monitoring is on.
package presence;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraPresenceSource {
    public final AtomicBoolean monitoring = new AtomicBoolean(false);
    public volatile List<?> cameras;
    public volatile Throwable error;

    public void publish(List<?> cameras, Throwable error) {
        this.cameras = cameras;
        this.error = error;
    }

    public ListenableFuture<?> queryCameras() {
        throw new UnsupportedOperationException("gap");
    }
}
