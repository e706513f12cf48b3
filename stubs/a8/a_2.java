// Stand-in for Firebase's custom thread factory (outside code): the priority and StrictMode policy of its threads.
package a8;

import android.os.StrictMode;

public class a_2 {
    /** Thread priority applied to each thread before its task runs. */
    public int c;
    /** StrictMode thread policy applied before the task runs, or null to keep the thread's own. */
    public StrictMode.ThreadPolicy d;
}
