// Stand-in for camera-pipe's camera metadata cache (outside code): cached metadata by camera id, and the camera threads.
package a0;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public class z1_2 implements app.bridge.MetadataProvider {
    public final Map<String, z.t_2> cache = new HashMap<>();
    public final Provider<?> cameraManager;
    public final cameraconfig.CameraCallbackConfig threads;

    public z1_2(Provider<?> cameraManager, cameraconfig.CameraCallbackConfig threads) {
        this.cameraManager = cameraManager;
        this.threads = threads;
    }

    /** Loads the metadata of one camera from the camera service and keeps it in the cache. */
    public z.t_2 d(String cameraId) throws CameraAccessException {
        z.t_2 metadata = new z.t_2();
        metadata.characteristics = ((CameraManager) cameraManager.get()).getCameraCharacteristics(cameraId);
        synchronized (cache) {
            cache.put(cameraId, metadata);
        }
        return metadata;
    }
}
