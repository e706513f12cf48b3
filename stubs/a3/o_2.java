// Stand-in for camera-pipe's processing queue (outside code).
package a3;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public class o_2 {
    /** Prunes the pending items; called after new items were queued. */
    public Function1<Object, Unit> a;
    /** Items handed to the queue, waiting to be moved to f. */
    public final Channel<Object> e_2 = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
    /** Items queued for processing, oldest first. */
    public final ArrayDeque<Object> f = new ArrayDeque<>();

    public o_2() {}

    public o_2(Function1<Object, Unit> prune) {
        this.a = prune;
    }
}
