// Stand-in for media3's ParserException (outside code): a checked parse failure.
package k2;

import java.io.IOException;

public class i0_2 extends IOException {
    public i0_2(String message, Throwable cause) {
        super(message, cause);
    }

    /** A parse failure of malformed input. */
    public static i0_2 b(String message, Throwable cause) {
        return new i0_2(message, cause);
    }
}
