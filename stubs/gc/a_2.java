// Stand-in for kotlinx.coroutines' internal flow abort exception (library-internal type): carries the collector that aborted.
package gc;

import java.util.concurrent.CancellationException;

public class a_2 extends CancellationException {
    public final Object X;

    public a_2(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.X = owner;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
