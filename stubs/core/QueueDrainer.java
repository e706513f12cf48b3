// Stand-in for a processing library queue drainer (outside code): drain() runs the queued tasks in order.
package core;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class QueueDrainer {
    public final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public void drain() {
        for (Runnable task; (task = queue.poll()) != null; ) {
            task.run();
        }
    }
}
