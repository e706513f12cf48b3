// Stand-in for camera-pipe's camera threads (outside code): the camera dispatcher, a lazy executor and a handler.
package c0;

import android.os.Handler;
import java.util.concurrent.Executor;
import kotlin.Lazy;
import kotlinx.coroutines.CoroutineDispatcher;

public class o_2 {
    public final CoroutineDispatcher d;
    public final Lazy<Executor> h;
    private final Handler handler;

    public o_2(CoroutineDispatcher d, Lazy<Executor> h, Handler handler) {
        this.d = d;
        this.h = h;
        this.handler = handler;
    }

    public Handler a() {
        return handler;
    }
}
