/*
 * Implements the AtomicHelper operations on a ConnectionManager by guarding each read and write of
 * listener, waiter and value with synchronized(manager). Because every method uses that one
 * monitor, they exclude one another for the same manager. The take methods detach a chain by
 * installing a sentinel, and the cas methods replace a field only while it still holds the
 * expected reference.
 */
package app.codec;

import app.internal.AtomicHelper;

/** Updates the state of a ConnectionManager while holding its monitor. */
public final class AtomicStateUpdater extends AtomicHelper {
    /**
     * Returns the previous listener and leaves Listener.EMPTY in its place. If the field already
     * holds EMPTY, EMPTY comes back and nothing changes, so a first call returns the chain and a
     * second call returns EMPTY.
     */
    @Override
    public final Listener takeListeners(ConnectionManager manager) {
        synchronized(manager) {
            Listener current = manager.listener;
            Listener empty = Listener.EMPTY;
            Listener result = current;
            if (current != empty) {
                manager.listener = empty;
                result = current;
            }

            return result;
        }
    }

    @Override
    public final Waiter takeWaiters(ConnectionManager manager) {
        // Same swap as takeListeners, applied to manager.waiter with Waiter.TOMBSTONE.
        synchronized(manager) {
            Waiter current = manager.waiter;
            Waiter empty = Waiter.TOMBSTONE;
            Waiter result = current;
            if (current != empty) {
                manager.waiter = empty;
                result = current;
            }

            return result;
        }
    }

    /**
     * These two write straight to the Waiter, not to the manager, and take no monitor.
     */
    @Override
    public final void putNext(Waiter waiter, Waiter next) {
        waiter.next = next;
    }

    @Override
    public final void putThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    /**
     * The check uses reference identity, not equals, so an expected object that is equal but
     * distinct makes the call return false.
     */
    @Override
    public final boolean casListeners(ConnectionManager manager, Listener expected, Listener update) {
        synchronized(manager) {
            if (manager.listener != expected) {
                return false;
            } else {
                manager.listener = update;
                return true;
            }
        }
    }

    @Override
    public final boolean casValue(ConnectionManager manager, Object expected, Object update) {
        synchronized(manager) {
            // value is compared by identity in the same way, and a null expected value matches
            // only while value is null.
            if (manager.value != expected) {
                return false;
            } else {
                manager.value = update;
                return true;
            }
        }
    }

    @Override
    public final boolean casWaiters(ConnectionManager manager, Waiter expected, Waiter update) {
        synchronized(manager) {
            if (manager.waiter != expected) {
                return false;
            } else {
                manager.waiter = update;
                return true;
            }
        }
    }
}
