package app.session;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A camera graph session: its state is read under {@link #lock}, and {@link #closed} is set once
 * the session is closed.
 */
public final class CameraGraphSession {
    /** The camera graph behind the session; current holds its latest SessionSnapshot. */
    public static final class Graph {
        public final AtomicReference<Object> current = new AtomicReference<>();
    }

    public final Object lock = new Object();
    public boolean closed;
    public final Graph graph;

    public CameraGraphSession(Graph graph) {
        this.graph = graph;
    }
}
