// Stand-in for the concurrent-futures adapter that builds a future from a resolver (outside code).
package f7;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public class c1_2 {
    /** Calls the resolver at once with a completer and returns the future that it settles. */
    public static ListenableFuture a(f1.j resolver) {
        SettableFuture future = SettableFuture.create();
        f1.i completer = new f1.i(future);
        try {
            resolver.g(completer);
        } catch (Exception e) {
            completer.c(e);
        }
        return future;
    }
}
