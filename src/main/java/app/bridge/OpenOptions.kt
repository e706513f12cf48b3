package app.bridge

import android.hardware.camera2.CameraDevice
import camera.CameraErrorCode

/** State of one camera open: what it was opened with, and the device or failure it ended with. */
class OpenOptions(
    val cameraId: String,
    val metadata: z.t_2,
    val aggregateType: Int,
    val versionMajor: Long,
    val config: c0.n_2,
    val clock: CameraClock,
    val loader: CameraLoader?,
    val eventSink: CameraEventSink,
    val threads: cameraconfig.CameraCallbackConfig,
    val client: CameraClient?,
    val interopSessionCallback: Any?,
    val interopDeviceCallback: Any?,
) : CameraDevice.StateCallback() {
    @Volatile
    var device: CameraDevice? = null

    @Volatile
    var failure: CameraFailure? = null

    override fun onOpened(camera: CameraDevice) {
        device = camera
    }

    override fun onDisconnected(camera: CameraDevice) {
        device = null
    }

    override fun onError(camera: CameraDevice, error: Int) {
        onError(camera, CameraFailure(FailureKind.CAMERA2_ERROR, CameraErrorCode(error), null, 0))
    }

    /** Records the failure; the device, if any, is no longer usable. */
    fun onError(camera: Any?, failure: CameraFailure) {
        device = null
        this.failure = failure
    }
}
