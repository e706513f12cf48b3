package app.bridge

import android.hardware.camera2.CameraManager
import camera.CameraAvailability
import kotlinx.coroutines.channels.ProducerScope

/**
 * Availability callback that feeds a producer. Built for a status monitor, it sends each camera
 * that becomes available; built for a session holder, it sends the freshly queried id list on
 * every change.
 */
class CameraStateCallback private constructor(
    private val producer: ProducerScope<Any?>,
    private val monitor: CameraStatusMonitor?,
    private val holder: CameraSessionHolder?,
) : CameraManager.AvailabilityCallback() {

    constructor(producer: ProducerScope<Any?>, monitor: CameraStatusMonitor) : this(producer, monitor, null)

    constructor(holder: CameraSessionHolder, producer: ProducerScope<Any?>) : this(producer, null, holder)

    override fun onCameraAvailable(cameraId: String) {
        if (holder != null) {
            sendIds()
        } else {
            producer.trySend(CameraAvailability(cameraId))
        }
    }

    override fun onCameraUnavailable(cameraId: String) {
        if (holder != null) {
            sendIds()
        }
    }

    private fun sendIds() {
        val ids = holder!!.queryCameraIds()
        if (ids != null) {
            CameraSessionHolder.sendCameraIds(producer, ids)
        }
    }
}
