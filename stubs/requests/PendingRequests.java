// Stand-in for camera-pipe's pending-request queue (outside code): a queue guarded by a coroutine mutex.
package requests;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public class PendingRequests {
    public final Mutex mutex = MutexKt.Mutex(false);
    public final Queue<Object> queue = new ConcurrentLinkedQueue<>();
}
