// Stand-in for kotlinx-coroutines' top-level scope and builder functions under a renamed helper (outside code).
package concurrency;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import scopes.TaskScope;

public final class CameraSettingsApplier {
    private CameraSettingsApplier() {
    }

    /** A scope over the context; a Job is added when the context has none. */
    public static TaskScope createScope(CoroutineContext context) {
        final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
        return scope::getCoroutineContext;
    }

    /**
     * Launches the suspend block in the scope. Bit 1 of defaults takes the empty context, bit 2
     * the default start.
     */
    @SuppressWarnings("unchecked")
    public static TaskJob launch(CoroutineScope scope, CoroutineContext context, Object block, int defaults) {
        if ((defaults & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return new TaskJob(BuildersKt.launch(scope, context, CoroutineStart.DEFAULT,
                (Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?>) block));
    }

    public static void cancel(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }

    /** Runs the suspend block to completion on the calling thread. */
    @SuppressWarnings("unchecked")
    public static Object runBlocking(Object block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super Object>, ?>) block);
    }
}
