// Stand-in for the camera device (host): it opens capture sessions, hears connection changes and audio-restriction updates.
package camera;

import app.bridge.ConnectionManager;
import java.util.ArrayList;
import java.util.List;

public class CameraDevice implements ConnectionManager.Connector, ConnectionManager.StatusNotifier, a0.g_2 {
    /** The sessions opened so far, oldest first. */
    public final List<CaptureSession> sessions = new ArrayList<>();
    /** How many connection changes were reported. */
    public volatile int statusChanges;
    /** The last audio-restriction mode, or -1 before any. */
    public volatile int audioRestrictionMode = -1;

    @Override
    public synchronized ConnectionManager.Session connect(ConnectionManager manager) {
        CaptureSession session = new CaptureSession();
        sessions.add(session);
        return session;
    }

    @Override
    public synchronized void notifyChanged() {
        statusChanges++;
    }

    @Override
    public void B(int mode) {
        audioRestrictionMode = mode;
    }
}
