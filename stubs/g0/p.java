// Stand-in for CameraX's camera executor (outside code).
package g0;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class p implements Executor {
    /** Lock guarding Y. */
    public final Object X = new Object();
    /** The wrapped executor. */
    public ExecutorService Y;

    @Override
    public void execute(Runnable command) {
        synchronized (X) {
            Y.execute(command);
        }
    }
}
