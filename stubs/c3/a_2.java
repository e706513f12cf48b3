// Stand-in for media3's filterable manifest (outside code).
package c3;

import java.util.List;

public interface a_2 {
    /** A copy of the manifest holding only the given stream keys. */
    Object a(List<?> streamKeys);
}
