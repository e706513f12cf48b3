/*
 * Suspending block over a CompletableDeferred. Task type 0 just awaits it. Any other type waits
 * 5000 ms, logs if the CXCP check passes, then completes it with e1.b_2(10).
 */
package app.bridge

import android.util.Log

import f7.h9_2

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FocusTimeoutContinuation(
    private val owner: CompletableDeferred<Any?>,
    private val taskType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (taskType) {
            0 -> {
                owner.await()
            }
            else -> {
                delay(5000L)
                if (h9_2.e("CXCP")) {
                    Log.d("CXCP", "triggerFocusTimeout: completing with focus result unsuccessful after ${5000L} ms")
                }
                // complete has no effect if the deferred already has a value, so an earlier result
                // wins over this timeout value.
                owner.complete(e1.b_2(10))
            }
        }
    }
}
