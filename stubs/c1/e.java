// Stand-in for CameraX's lifecycle camera provider (outside code).
package c1;

import java.util.HashMap;

public class e {
    /** Lock guarding h_2. */
    public final Object b = new Object();
    /** Camera-info entries keyed by camera identifier. */
    public final HashMap h_2 = new HashMap();
    /** Kind-dependent object; for the transport kind, the event store (h6.f_2). */
    public Object i;
}
