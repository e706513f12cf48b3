// Stand-in for the media library's asynchronous codec buffer enqueuer (outside code): its pending-error check.
package codec;

import java.util.concurrent.atomic.AtomicReference;

public class BufferEnqueuer implements app.worker.TaskLoop.Signal {
    /** An error raised on the queueing thread, thrown by the next prepare(). */
    public final AtomicReference<RuntimeException> pendingError = new AtomicReference<>();

    @Override
    public void prepare() {
        final RuntimeException error = pendingError.getAndSet(null);
        if (error != null) {
            throw error;
        }
    }
}
