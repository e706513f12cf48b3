/*
 * Runs coroutines in a child scope of the source's job, on the source's callback dispatcher. It
 * lets callers wait a bounded time for a waiter to be completed. close cancels this scope only.
 */
package app.bridge

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import java.util.concurrent.CopyOnWriteArrayList

class ScopedJobGroup(source: q8.y_2, cameraId: String) : AutoCloseable {
    val scope: CoroutineScope
    val waiters: CopyOnWriteArrayList<CompletableDeferred<Any?>>

    init {
        val dispatcher = (source.Z as cameraconfig.CameraCallbackConfig).dispatcher
        val parent = source.h0 as Job
        // Job(parent) links the scope as a child, so cancelling the source's job also cancels
        // everything launched here.
        scope = CoroutineScope(dispatcher + Job(parent))
        waiters = CopyOnWriteArrayList()

        scope.launch(block = SwitchingSuspendLambda(source, cameraId, this, 1) as suspend CoroutineScope.() -> Unit)
    }

    // Returns false when no result arrives within the timeout.
    suspend fun awaitWithin(timeoutMs: Long): Boolean {
        val waiter = CompletableDeferred<Any?>()
        waiters.add(waiter)
        return try {
            // The block returns Unit after await, so any value the waiter is completed with, even
            // null, counts as true.
            withTimeoutOrNull(timeoutMs, FocusTimeoutContinuation(waiter, 0)) != null
        } finally {
            // finally removes the waiter on timeout or cancellation too, so the list holds only
            // waiters still in use.
            waiters.remove(waiter)
        }
    }

    override fun close() {
        scope.cancel()
    }
}
