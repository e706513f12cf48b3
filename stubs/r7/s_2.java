// Stand-in for Guava's internal insertion-ordered hash map (library-internal, so outside the public API).
package r7;

import java.util.LinkedHashMap;

public class s_2 extends LinkedHashMap<Object, Object> {
    /** A new empty map. */
    public static s_2 a() {
        return new s_2();
    }
}
