// Stand-in for a plugin's R8-merged small callback class (outside code); the kind picks the role.
package s8;

import app.bridge.MultiHandler;
import app.bridge.VideoEventChannelHolder;

public class c_2 implements qa.j {
    public final int kind;
    public final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 7 is the video event stream handler over the kind-8 queuing sink, whose target is the
    // MultiHandler (tag 10) that queues events until a sink is set.
    @Override
    public void n(qa.h sink) {
        if (kind == 7) {
            ((c_2) target).n(sink);
            return;
        }
        MultiHandler queue = (MultiHandler) target;
        queue.primary = sink == null ? null : new VideoEventChannelHolder(10, sink);
        queue.flushPendingErrors();
    }

    @Override
    public void onCancel() {
        n(null);
    }
}
