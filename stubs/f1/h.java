// Stand-in for androidx concurrent-futures' resolvable future (outside code).
package f1;

import com.google.common.util.concurrent.AbstractFuture;

public class h extends AbstractFuture<Object> {
    /** Completes the future with a value; false if it was already complete. */
    public boolean j(Object value) {
        return set(value);
    }

    /** Completes the future with a failure; false if it was already complete. */
    public boolean k(Throwable failure) {
        return setException(failure);
    }
}
