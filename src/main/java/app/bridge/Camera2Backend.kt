package app.bridge

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.SendChannel

/** The camera backend: the open camera handles and the device manager that closes them. */
class Camera2Backend(val deviceManager: DeviceManager) {
    /** An open camera; awaitClosure returns false when the camera could not be closed cleanly. */
    interface CameraHandle {
        suspend fun awaitClosure(): Boolean
    }

    class OwnerState {
        val closed = CompletableDeferred<Unit>()
    }

    class Owner {
        val state = OwnerState()
    }

    class RequestQueue(val channel: SendChannel<Any?>)

    class DeviceManager(val owner: Owner, val requestQueue: RequestQueue)

    val lock = Any()

    // Copy-on-write, so iterating the handles outside the lock never sees a concurrent change.
    val cameraHandles: MutableList<CameraHandle> = CopyOnWriteArrayList()
}
