package app.codec;

/**
 * A thread waiting on a {@link ConnectionManager}, in a stack linked through {@link #next}. The
 * fields are volatile and not private so that field updaters can reach them.
 */
public final class Waiter {
    /** Marks a stack that was taken: no waiter may be pushed after it. */
    public static final Waiter TOMBSTONE = new Waiter(false);

    public volatile Thread thread;
    public volatile Waiter next;

    /** A waiter for the calling thread. */
    public Waiter() {
        this.thread = Thread.currentThread();
    }

    private Waiter(boolean unused) {
    }
}
