package app.bridge;

import camera.CameraErrorCode;
import camera.ConnectionState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * A camera connection: its session, its state and last error, guarded by lock. After a drop the
 * connection is restarted by a RestartJob after restartDelayMillis.
 */
public class ConnectionManager {
    /** An open camera session. */
    public interface Session {
        void close();
    }

    /** Opens a new session for the manager. */
    public interface Connector {
        Session connect(ConnectionManager manager);
    }

    /** Told whenever the connection state changes. */
    public interface StatusNotifier {
        void notifyChanged();
    }

    public final Object lock = new Object();
    public ConnectionState state = ConnectionState.IDLE;
    public CameraErrorCode lastError;
    public Session session;
    public final StatusNotifier statusNotifier;
    public volatile boolean closed;

    private final CoroutineScope scope;
    private final Connector connector;
    private final long restartDelayMillis;

    public ConnectionManager(CoroutineScope scope, Connector connector, StatusNotifier statusNotifier,
            long restartDelayMillis) {
        this.scope = scope;
        this.connector = connector;
        this.statusNotifier = statusNotifier;
        this.restartDelayMillis = restartDelayMillis;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Opens a new session. */
    public void connect() {
        synchronized (lock) {
            session = connector.connect(this);
        }
    }

    /** Marks the connection disconnected until the next connect(). */
    public void disconnect() {
        synchronized (lock) {
            state = ConnectionState.DISCONNECTED;
        }
    }

    /** Starts a RestartJob, which restarts the connection after the delay unless it stops first. */
    public void scheduleReconnect() {
        RestartJob job = new RestartJob(restartDelayMillis, this);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (receiver, continuation) -> job.run(continuation));
    }
}
