package app.internal;

import app.codec.ConnectionManager;
import app.codec.Listener;
import app.codec.Waiter;

/**
 * The atomic operations on the state fields of a {@link ConnectionManager} and its waiters. One
 * future uses one helper for all of them.
 */
public abstract class AtomicHelper {
    /** Swaps in {@link Listener#EMPTY} and returns the list that was there. */
    public abstract Listener takeListeners(ConnectionManager manager);

    /** Swaps in {@link Waiter#TOMBSTONE} and returns the stack that was there. */
    public abstract Waiter takeWaiters(ConnectionManager manager);

    public abstract void putNext(Waiter waiter, Waiter next);

    public abstract void putThread(Waiter waiter, Thread thread);

    public abstract boolean casListeners(ConnectionManager manager, Listener expected, Listener update);

    public abstract boolean casValue(ConnectionManager manager, Object expected, Object update);

    public abstract boolean casWaiters(ConnectionManager manager, Waiter expected, Waiter update);
}
