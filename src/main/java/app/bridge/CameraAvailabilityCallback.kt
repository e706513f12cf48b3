package app.bridge

import android.hardware.camera2.CameraManager
import camera.CameraAvailability
import kotlinx.coroutines.channels.ProducerScope

/**
 * Availability callback of a camera-availability flow: each camera that becomes available is sent
 * to the flow's producer.
 */
class CameraAvailabilityCallback(private val producer: ProducerScope<Any?>) : CameraManager.AvailabilityCallback() {

    override fun onCameraAvailable(cameraId: String) {
        producer.trySend(CameraAvailability(cameraId))
    }
}
