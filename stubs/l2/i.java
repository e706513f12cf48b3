// Stand-in for media3's AudioManagerCompat (outside code): the cached AudioManager.
package l2;

import android.media.AudioManager;

public final class i {
    /** The AudioManager, set once it has been fetched. */
    public static volatile AudioManager a;

    private i() {
    }
}
