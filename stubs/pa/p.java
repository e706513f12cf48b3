// Stand-in for the request handed to a settings applier (outside code, origin not identified).
package pa;

import java.util.LinkedHashMap;
import java.util.Map;

public class p {
    /** The setting values the request asks for. */
    public final Map<Object, Object> values = new LinkedHashMap<>();
}
