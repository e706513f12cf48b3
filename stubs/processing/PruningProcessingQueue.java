// Stand-in for camera-pipe's pruning processing queue (outside code): pending items, their channel and the item processor.
package processing;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.Channel;

public class PruningProcessingQueue {
    public final ArrayDeque<Object> pending = new ArrayDeque<>();
    public final Channel<Object> channel;
    public final Function2<Object, Object, Object> processor;
    public volatile boolean finished;

    public PruningProcessingQueue(Channel<Object> channel, Function2<Object, Object, Object> processor) {
        this.channel = channel;
        this.processor = processor;
    }

    /** Ends processing: closes the channel with the failure, if any, and drops what is still pending. */
    public static void finishProcessing(PruningProcessingQueue queue, Throwable failure) {
        queue.finished = true;
        queue.channel.close(failure);
        queue.pending.clear();
    }
}
