// Stand-in for the media library's handler wrapper (outside code).
package mediautil;

import android.os.Handler;

public class LooperHandler {
    public final Handler handler;

    public LooperHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }
}
