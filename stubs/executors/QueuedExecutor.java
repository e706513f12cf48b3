// Stand-in for the Flutter engine's serial task queue (outside code).
package executors;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class QueuedExecutor {
    public final Executor executor;
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
    public final AtomicBoolean running = new AtomicBoolean(false);

    public QueuedExecutor(Executor executor) {
        this.executor = executor;
    }
}
