// Stand-in for the Flutter embedding's key-event responder interface (outside code).
package fa;

import android.view.KeyEvent;

public interface c0_2 {
    /** Handles a key event and answers through the callback whether it was handled. */
    void a(KeyEvent event, ba.v_2 callback);
}
