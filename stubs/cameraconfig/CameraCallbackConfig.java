// Stand-in for camera-pipe's camera threads (outside code): the camera dispatcher, a lazy executor and a handler.
package cameraconfig;

import android.os.Handler;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlinx.coroutines.CoroutineDispatcher;

/** The camera threads: one dispatcher, a lazily created executor, and the camera handler. */
public class CameraCallbackConfig {
    public final CoroutineDispatcher dispatcher;
    public final Lazy<Executor> lazyExecutor;
    private final Handler handler;

    public CameraCallbackConfig(CoroutineDispatcher dispatcher, Lazy<Executor> lazyExecutor, Handler handler) {
        this.dispatcher = dispatcher;
        this.lazyExecutor = lazyExecutor;
        this.handler = handler;
    }

    public Handler cameraHandler() {
        return handler;
    }
}
