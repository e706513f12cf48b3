// Stand-in for the media library's becoming-noisy broadcast receiver (outside code).
package audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NoisyReceiver extends BroadcastReceiver {
    /** The player side that is told to pause. */
    public static class Listener {
        public player.PlayerCore player;
    }

    public NoisyAudioManager manager;
    public Listener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        throw new UnsupportedOperationException("gap");
    }
}
