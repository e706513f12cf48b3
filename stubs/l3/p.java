// Stand-in for media3's manifest parser interface (outside code).
package l3;

import android.net.Uri;
import java.io.IOException;

public interface p {
    /** Parses the manifest read from source. */
    Object d(Uri uri, p2.j source) throws IOException;
}
