package app.worker;

/**
 * The state a codec buffer step advances: the codec callback's state, whose lock and recorded
 * internal error are shared with every other user of that callback.
 */
public final class QueueState extends codec.AsyncCodecCallback {
    /** Rethrows and clears a recorded internal error. The caller holds lock. */
    public void advance() {
        final IllegalStateException error = internalException;
        if (error != null) {
            internalException = null;
            throw error;
        }
    }
}
