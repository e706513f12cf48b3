package app.bridge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Keeps a camera session connected: it stores the connected session, and connects again when that
 * session ends or a retry is asked for, until it is closing or closed.
 */
class Reconnector(val scope: CoroutineScope, private val connect: () -> Unit) {
    val lock = Any()
    var state: ReconnectorState = ReconnectorState.ACTIVE
    var session: Any? = null

    /** Drops the current session and connects again. */
    fun retry() {
        synchronized(lock) {
            if (state == ReconnectorState.CLOSING || state == ReconnectorState.CLOSED) return
            session = null
        }
        connect()
    }

    /** Waits for the current session to end, then connects again if it is still the current one. */
    suspend fun reconnect() {
        val watched = synchronized(lock) { session }
        (watched as? Job)?.join()
        synchronized(lock) {
            if (state == ReconnectorState.CLOSING || state == ReconnectorState.CLOSED) return
            if (session !== watched) return
            session = null
        }
        connect()
    }
}
