// Stand-in for kotlinx-coroutines' read-only view of a MutableStateFlow (outside code).
package flows;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class ReadOnlyState {
    public final StateFlow<Object> flow;

    public ReadOnlyState(StateStream source) {
        flow = FlowKt.asStateFlow(source.flow);
    }
}
