// Stand-in for kotlinx-coroutines' read-only view of a MutableSharedFlow (outside code).
package flows;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;

public final class ReadOnlyStream {
    public final SharedFlow<Object> flow;

    /** The job argument is the optional owner job of the view; none is used here. */
    public ReadOnlyStream(EventStream source, Object job) {
        flow = FlowKt.asSharedFlow(source.flow);
    }
}
