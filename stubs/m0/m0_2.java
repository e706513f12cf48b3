// Stand-in for CameraX's CameraRepository (outside code).
package m0;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class m0_2 {
    /** Lock guarding the other fields. */
    public final Object a = new Object();
    /** Cameras by id. */
    public final Map b = new HashMap();
    /** Cameras whose release is pending. */
    public final Set c = new HashSet();
    /** The deinit future, or null. Typed Object until the future stand-in (v7.b_2) exists; its writer may narrow it. */
    public Object d;
    /** Completer of the deinit future, or null. */
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer e;
}
