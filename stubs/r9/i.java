// Stand-in for the file_picker plugin's file helpers (outside code).
package r9;

import android.content.Context;
import android.net.Uri;

public final class i {
    private i() {}

    /**
     * Finishes a document that was just written and returns its Uri. The stand-in keeps the
     * document where it was written, so the Uri is returned unchanged.
     */
    public static Uri h(Context context, Uri uri, Object first, Object second) {
        return uri;
    }
}
