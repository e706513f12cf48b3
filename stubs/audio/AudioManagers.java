// Stand-in for the media library's audio manager accessor (outside code).
package audio;

import android.content.Context;
import android.media.AudioManager;

public class AudioManagers {
    public static AudioManager get(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
