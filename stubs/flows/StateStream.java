// Stand-in for kotlinx-coroutines' MutableStateFlow under its renamed name (outside code).
package flows;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateStream {
    public final MutableStateFlow<Object> flow;

    public StateStream(Object initial) {
        flow = StateFlowKt.MutableStateFlow(initial);
    }
}
