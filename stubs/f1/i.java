// Stand-in for the concurrent-futures completer that settles a callback-built future (outside code).
package f1;

import com.google.common.util.concurrent.SettableFuture;

public class i {
    public final SettableFuture future;

    public i() {
        this.future = SettableFuture.create();
    }

    public i(SettableFuture future) {
        this.future = future;
    }

    /** Completes the future with a value. */
    public boolean a(Object value) {
        return future.set(value);
    }

    /** Completes the future with an exception. */
    public boolean c(Throwable error) {
        return future.setException(error);
    }

    /** Cancels the future. */
    public boolean setCancelled() {
        return future.cancel(true);
    }
}
