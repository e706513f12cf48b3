// Stand-in for share_plus's merged callback class (outside code); kind picks the role, two captures.
package aa;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;

public class a_2 implements Function1<Throwable, Unit> {
    public final int kind;
    public final Object first;
    public final Object second;

    public a_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** Kind 0 is a share request: first is the method handler that took the call, second the result. */
    public Object getDelegate() {
        return first;
    }

    public Object getReporter() {
        return second;
    }

    /**
     * Kind 6 is the completion handler of a 3A update: first is the list of update signals taken
     * for it, second the w.q0_2 control. Each signal completes, or fails with the update's error,
     * and leaves the control's pending set.
     */
    @Override
    public Unit invoke(Throwable cause) {
        if (kind == 6) {
            List<?> signals = (List<?>) first;
            w.q0_2 control = (w.q0_2) second;
            for (Object signal : signals) {
                CompletableDeferred<Unit> deferred = (CompletableDeferred<Unit>) signal;
                if (cause == null) {
                    deferred.complete(Unit.INSTANCE);
                } else {
                    deferred.completeExceptionally(cause);
                }
            }
            synchronized (control.d) {
                control.f.removeAll(signals);
            }
            return Unit.INSTANCE;
        }
        throw new UnsupportedOperationException("gap");
    }
}
