// Stand-in for the Flutter engine's Dart messenger (outside code, engine host): delivers in-process.
package ha;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class h {
    private final Map<String, qa.d_2> handlers = new HashMap<>();

    /** Delivers a message to the channel's handler; with no handler the reply gets null. */
    public void m(String channel, ByteBuffer message, qa.e reply) {
        qa.d_2 handler;
        synchronized (handlers) {
            handler = handlers.get(channel);
        }
        if (handler != null) {
            handler.onMessage(message, reply);
        } else if (reply != null) {
            reply.reply(null);
        }
    }

    /** Sets the channel's handler, or clears it when handler is null; the task queue is not used. */
    public void e(String channel, qa.d_2 handler, e1.b_2 taskQueue) {
        synchronized (handlers) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }

    /** Makes a background task queue: a new token, since this messenger delivers in-process. */
    public e1.b_2 k(qa.m_2 options) {
        return new e1.b_2(0);
    }
}
