// Stand-in for the Flutter engine's binary reply callback (outside code).
package qa;

import java.nio.ByteBuffer;

public interface e {
    /** Receives the reply to a sent message; null when there is none. */
    void reply(ByteBuffer reply);
}
