// Stand-in for kotlinx-coroutines' MutableStateFlow/MutableSharedFlow factory functions (outside code).
package flows;

import kotlinx.coroutines.channels.BufferOverflow;

public final class Flows {
    private Flows() {
    }

    public static StateStream stateFlow(Object initial) {
        return new StateStream(initial);
    }

    public static EventStream sharedFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        return new EventStream(replay, extraBufferCapacity, onBufferOverflow);
    }
}
