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

    /** Runs each item; the processing loop starts it for one item at a time. */
    public Object processor;
    /** Set once processing has ended. */
    public volatile boolean finished;

    /** The processing loop's name for f. */
    public ArrayDeque<Object> getPending() {
        return f;
    }

    /** The processing loop's name for e_2. */
    public Channel<Object> getChannel() {
        return e_2;
    }

    /** Ends processing: closes the channel with the failure, if any, and drops what is still pending. */
    public static void finishProcessing(o_2 queue, Throwable failure) {
        queue.finished = true;
        queue.e_2.close(failure);
        queue.f.clear();
    }
}
