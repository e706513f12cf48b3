// Stand-in for the media library's invariant case helper (outside code).
package support;

import java.util.Locale;

public class TextCase {
    public static String toUpperInvariant(String text) {
        return text == null ? null : text.toUpperCase(Locale.US);
    }
}
