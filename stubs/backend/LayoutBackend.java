// Stand-in for androidx.window's window-layout backend (outside code).
package backend;

import android.app.Activity;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public interface LayoutBackend {
    void registerLayoutCallback(Activity activity, Executor executor, Consumer<Object> callback);

    void unregisterLayoutCallback(Consumer<Object> callback);
}
