// Stand-in for camera2-pipe-integration's camera metadata helpers (outside code): the supported 3A modes.
package f7;

import android.hardware.camera2.CameraCharacteristics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ce {
    private ce() {}

    /** The AE mode to use: the preferred one if supported, else ON (1) if supported, else OFF (0). */
    public static Integer d(z.t_2 metadata, int preferredAeMode) {
        List<Integer> modes = modes(metadata, CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        if (modes.contains(preferredAeMode)) {
            return preferredAeMode;
        }
        return modes.contains(1) ? 1 : 0;
    }

    /** The supported AF modes; empty when the camera lists none. */
    public static Collection<Integer> b(z.t_2 metadata) {
        return modes(metadata, CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
    }

    /** The supported AWB modes; empty when the camera lists none. */
    public static Collection<Integer> c(z.t_2 metadata) {
        return modes(metadata, CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
    }

    private static List<Integer> modes(z.t_2 metadata, CameraCharacteristics.Key<int[]> key) {
        int[] values = metadata.get(key);
        List<Integer> modes = new ArrayList<>();
        if (values != null) {
            for (int value : values) {
                modes.add(value);
            }
        }
        return modes;
    }
}
