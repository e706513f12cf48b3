package app.bridge

/** Runs a reconnect on the owner; both modes do the same work. */
class WatchJob(
  private val owner: Reconnector,
  private val mode: Int,
) {

  suspend fun run() {
    // Each run calls reconnect once, with no delay or retry here.
    owner.reconnect()
  }
}
