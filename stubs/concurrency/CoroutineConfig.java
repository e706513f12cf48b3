// Stand-in for kotlinx-coroutines' CompletableDeferred<Unit> used as a request's completion signal (outside code).
package concurrency;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

public final class CoroutineConfig {
    public final CompletableDeferred<Object> deferred;

    public CoroutineConfig() {
        deferred = CompletableDeferredKt.CompletableDeferred((Job) null);
    }
}
