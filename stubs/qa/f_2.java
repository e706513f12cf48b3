// Stand-in for the Flutter engine's binary messenger interface (outside code).
package qa;

import java.nio.ByteBuffer;

public interface f_2 {
    /** Sends a message on a channel; the reply callback may be null. */
    void m(String channel, ByteBuffer message, e reply);

    /** Sends a message on a channel without a reply callback. */
    void l(String channel, ByteBuffer message);

    /** Sets (or with null clears) the handler of a channel, run on the given task queue. */
    void e(String channel, d_2 handler, e1.b_2 taskQueue);

    /** Sets (or with null clears) the handler of a channel. */
    void f(String channel, d_2 handler);

    /** Makes a background task queue for message handlers. */
    e1.b_2 k(m_2 options);
}
