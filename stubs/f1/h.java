// Stand-in for androidx concurrent-futures' resolvable future as this project calls it (outside code): the real
// AbstractResolvableFuture with its completion methods reachable under the callers' names.
package f1;

import androidx.concurrent.futures.AbstractResolvableFuture;

public class h extends AbstractResolvableFuture<Object> {
    /** Completes the future with a value; false if it was already complete. */
    public boolean j(Object value) {
        return set(value);
    }

    /** Completes the future with a failure; false if it was already complete. */
    public boolean k(Throwable failure) {
        return setException(failure);
    }
}
