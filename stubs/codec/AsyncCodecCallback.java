// Stand-in for the media library's asynchronous codec callback (outside code).
package codec;

public class AsyncCodecCallback {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushCount;
    public IllegalStateException internalException;

    /** Flushes the callback's queues once no flush is pending. */
    public void flushInternal() {
        throw new UnsupportedOperationException("gap");
    }
}
