// Stand-in for the messaging library's wakeful intent helper (outside code).
package q8;

import android.content.Intent;

public class g0_2 {
    /** Releases the wake lock held for the intent. The stand-in holds no wake locks. */
    public static void c(Intent intent) {
        intent.getClass();
    }
}
