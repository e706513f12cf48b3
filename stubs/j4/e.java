// Stand-in for AndroidX core's font callback (outside code).
package j4;

import android.graphics.Typeface;

public interface e {
    /** Receives a loaded font. */
    void d(Typeface typeface);
}
