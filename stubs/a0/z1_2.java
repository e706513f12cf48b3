// Stand-in for camera-pipe's camera metadata cache (outside code): cached metadata by camera id, and the camera threads.
package a0;

import java.util.HashMap;
import java.util.Map;

public class z1_2 implements app.bridge.MetadataProvider {
    public final Map<String, z.t_2> cache = new HashMap<>();
    public final cameraconfig.CameraCallbackConfig threads;

    public z1_2(cameraconfig.CameraCallbackConfig threads) {
        this.threads = threads;
    }

    /** Loads the metadata of one camera. */
    public z.t_2 d(String cameraId) {
        throw new UnsupportedOperationException("gap");
    }
}
