// Stand-in for media3's session description (outside code).
package d3;

import com.google.common.collect.ImmutableList;
import java.util.Map;

public class k0_2 {
    /** Session-level attributes by name. */
    public final Map<String, String> a;
    /** Media descriptions. */
    public final ImmutableList<c_2> b;

    public k0_2(Map<String, String> attributes, ImmutableList<c_2> media) {
        this.a = attributes;
        this.b = media;
    }
}
