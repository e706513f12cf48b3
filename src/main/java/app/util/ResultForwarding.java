/*
 * Registers a completion handler on source that completes target the same way. Target gets
 * source's value, or the throwable that ended source, cancellation included.
 */
package app.util;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Deferred;

/**
 * Completes a CompletableDeferred the way another Deferred completes: with its value or its failure.
 */
public final class ResultForwarding {
    private ResultForwarding() {
    }

    @SuppressWarnings("unchecked")
    public static void forward(Deferred<?> source, CompletableDeferred<?> target) {
        final CompletableDeferred<Object> out = (CompletableDeferred<Object>) target;
        source.invokeOnCompletion(cause -> {
            if (cause != null) {
                out.completeExceptionally(cause);
            } else {
                // getCompleted succeeds here because the handler runs only after completion, and a
                // null cause means source completed normally.
                out.complete(source.getCompleted());
            }
            return Unit.INSTANCE;
        });
    }
}
