// Stand-in for an outside owner of a locked request list.
package d0;

import java.util.ArrayList;

public class w_2 {
    /** The queued requests; users lock the list itself. */
    public final ArrayList<Object> i0 = new ArrayList<>();
}
