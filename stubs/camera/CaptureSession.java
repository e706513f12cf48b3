// Stand-in for a camera capture session (host): it takes commands, requests and parameters until it is closed.
package camera;

import app.bridge.CaptureCommand;
import app.bridge.CaptureCommandNoop;
import app.bridge.CaptureCommandStart;
import app.bridge.CaptureCommandStop;
import app.bridge.CaptureCommandUpdate;
import app.bridge.CaptureRequestHandler;
import app.bridge.ConnectionManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import requests.ParameterSet;
import requests.RequestOptions;
import requests.RequestProcessor;

public class CaptureSession implements ConnectionManager.Session, RequestProcessor.Pipeline, CaptureRequestHandler, w.f1_2 {
    /** The capture commands handled, in order. */
    public final List<CaptureCommand> commands = new ArrayList<>();
    /** The requests taken, in order. */
    public final List<Object> submitted = new ArrayList<>();
    /** The current request parameters. */
    public final Map<Object, Object> parameters = new LinkedHashMap<>();
    public volatile boolean closed;

    @Override
    public synchronized void close() {
        closed = true;
    }

    /** Takes the requests while open; the result tells whether they were taken. */
    @Override
    public synchronized Deferred<?> submit(List<?> requests, RequestOptions options) {
        if (!closed) {
            submitted.addAll(requests);
        }
        return CompletableDeferredKt.CompletableDeferred(!closed);
    }

    /** Lays the values over the current parameters while open; the result tells whether they were taken. */
    @Override
    public synchronized Deferred<?> setParameters(ParameterSet parameterSet, Map<?, ?> values) {
        if (!closed) {
            parameters.putAll(values);
        }
        return CompletableDeferredKt.CompletableDeferred(!closed);
    }

    @Override
    public Deferred<?> k(Map<?, ?> values, w.e1_2 type, w.d1_2 priority) {
        return setParameters(null, values);
    }

    @Override
    public synchronized void handleStart(CaptureCommandStart command) {
        commands.add(command);
    }

    @Override
    public synchronized void handleStop(CaptureCommandStop command) {
        commands.add(command);
    }

    @Override
    public synchronized void handleUpdate(CaptureCommandUpdate command) {
        commands.add(command);
    }

    @Override
    public synchronized void handleNoop(CaptureCommandNoop command) {
        commands.add(command);
    }
}
