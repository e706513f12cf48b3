package app.bridge

import android.util.Log
import camera.ConnectionState
import kotlinx.coroutines.delay

/** Waits for the given delay, then restarts the connection unless it is closed or stopping. */
class RestartJob(
  private val delayMillis: Long,
  private val connection: ConnectionManager,
) {

  suspend fun run() {
    delay(delayMillis)
    // Checking and restarting under one lock hold keeps a concurrent stop or close from slipping
    // in between.
    synchronized(connection.lock) {
      if (connection.isClosed) return
      if (connection.state == ConnectionState.STOPPING || connection.state == ConnectionState.STOPPED) return
      Log.d("CXCP", "Restarting $connection...")
      connection.session.close()
      connection.disconnect()
      connection.connect()
    }
  }
}
