package app.bridge

import kotlinx.coroutines.CompletableDeferred

/** A device-manager request to close every camera; done completes once they are closed. */
class CloseAllRequest : BaseRequest() {
    val done = CompletableDeferred<Unit>()
}
