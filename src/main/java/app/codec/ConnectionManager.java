package app.codec;

/**
 * The state of a future: its result {@link #value}, the {@link #listener}s to run on completion
 * and the stack of {@link #waiter}s. An {@link app.internal.AtomicHelper} changes these fields
 * atomically; they are volatile and not private so that field updaters can reach them.
 */
public class ConnectionManager {
    public volatile Object value;
    public volatile Listener listener;
    public volatile Waiter waiter;
}
