// Stand-in for camera-pipe's camera threads (outside code), under the readable name used by the status monitor.
package cameraconfig;

import android.os.Handler;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The same camera threads as {@link c0.o_2}, whose short names other callers use: dispatcher is
 * {@code d}, lazyExecutor is {@code h} and cameraHandler() is {@code a()}.
 */
public class CameraCallbackConfig extends c0.o_2 {
    public final CoroutineDispatcher dispatcher;
    public final Lazy<Executor> lazyExecutor;

    public CameraCallbackConfig(CoroutineDispatcher dispatcher, Lazy<Executor> lazyExecutor, Handler handler) {
        super(dispatcher, lazyExecutor, handler);
        this.dispatcher = dispatcher;
        this.lazyExecutor = lazyExecutor;
    }

    public Handler cameraHandler() {
        return a();
    }
}
