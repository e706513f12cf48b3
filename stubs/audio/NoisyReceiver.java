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

    /** A becoming-noisy broadcast runs the player's pause task on the receiving (main) thread. */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            new app.bridge.TaskRunner(21, this).run();
        }
    }
}
