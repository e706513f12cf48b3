// Stand-in for the media library's asynchronous codec callback (outside code); TaskRunnable's codec loop also calls it QueueState.
package codec;

public class AsyncCodecCallback {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushCount;
    public IllegalStateException internalException;

    /** Flushes the callback's queues once no flush is pending; this stand-in keeps no queues. */
    public void flushInternal() {
    }

    /** Rethrows and clears a recorded internal error. The caller holds lock. */
    public void advance() {
        final IllegalStateException error = internalException;
        if (error != null) {
            internalException = null;
            throw error;
        }
    }
}
