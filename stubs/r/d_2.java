// Stand-in for camera-pipe's camera id source (outside code).
package r;

import java.util.ArrayList;
import java.util.Collection;

public class d_2 {
    public final Object b = new Object();
    public Object c;
    public final Collection d = new ArrayList();
    public int e;
    public boolean f;
}
