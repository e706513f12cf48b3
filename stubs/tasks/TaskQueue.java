// Stand-in for the Flutter engine's task queue (outside code).
package tasks;

import java.util.concurrent.Executor;

public class TaskQueue {
    private final Executor executor;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }
}
