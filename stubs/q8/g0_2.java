// Stand-in for the messaging library's wakeful intent helper (outside code).
package q8;

import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

public class g0_2 {
    /** Wake locks held for wakeful intents, keyed by the id that each intent carries. */
    public static final SparseArray<PowerManager.WakeLock> a = new SparseArray<>();

    /** Releases the wake lock held for the intent, if it carries the id of one. */
    public static void c(Intent intent) {
        int id = intent.getIntExtra("wakeLockId", 0);
        synchronized (a) {
            PowerManager.WakeLock lock = a.get(id);
            if (lock != null) {
                lock.release();
                a.remove(id);
            }
        }
    }
}
