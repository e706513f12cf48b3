// Stand-in for the Flutter engine's binary message handler (outside code).
package qa;

import java.nio.ByteBuffer;

public interface d_2 {
    /** Handles a message arriving on the channel; the reply may be null. */
    void onMessage(ByteBuffer message, e reply);
}
