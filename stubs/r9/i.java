// Stand-in for the file_picker plugin's file helpers (outside code).
package r9;

import android.content.Context;
import android.net.Uri;

public final class i {
    private i() {}

    /** Finishes a document that was just written (with the delegate's two save settings) and returns its Uri. */
    public static Uri h(Context context, Uri uri, Object first, Object second) {
        // The document is written in place, so it keeps the Uri it was written to.
        return uri;
    }
}
