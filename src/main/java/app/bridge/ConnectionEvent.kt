package app.bridge

import camera.CameraErrorCode

/** Events of a camera session connection. */
sealed class ConnectionEvent

/** The session connected. */
class Connected(val session: Any?) : ConnectionEvent()

/** The connection asks for another attempt. */
class RetryEvent : ConnectionEvent()

/** The session disconnected; error is null for a clean disconnect. */
class DisconnectedEvent(val error: CameraErrorCode?) : ConnectionEvent()
