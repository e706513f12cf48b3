// Stand-in for the media library's player setup holder (outside code).
package player;

import android.content.Context;

public class PlayerSetup {
    public events.AudioSessionState audioSession;
    public Context context;
}
