// Stand-in for a holder of ids (outside code, origin not identified).
package i0;

import java.util.Collection;

public class c_2 {
    public Collection a;
}
