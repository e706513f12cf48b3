package app.bridge

// A request queued in a shared list; a request that is done is no longer removed from it.
class QueuedRequest {
    var isDone: Boolean = false
}
