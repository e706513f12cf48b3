// Stand-in for an R8-outlined "throw IOException(message)" of share_plus (outside code).
package a0;

import java.io.IOException;

public final class f0_2 {
    private f0_2() {}

    /** Never returns: throws an IOException with the message. */
    public static void e(String message) throws IOException {
        throw new IOException(message);
    }
}
