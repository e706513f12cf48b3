// Stand-in for kotlinx-coroutines' buffer overflow policy under its renamed name (outside code).
package channels;

import kotlinx.coroutines.channels.BufferOverflow;

public final class OverflowPolicy {
    public static final BufferOverflow SUSPEND = BufferOverflow.SUSPEND;

    private OverflowPolicy() {
    }
}
