// Stand-in for camera2-pipe-integration's use-case camera request control (outside code).
package w;

import java.util.Map;
import kotlinx.coroutines.Deferred;

public interface f1_2 {
    /** Submits capture-request parameters; the result completes once the camera applied them. */
    Deferred<?> k(Map<?, ?> parameters, e1_2 type, d1_2 priority);
}
