package app.bridge

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.util.Log
import cameraconfig.CameraCallbackConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import javax.inject.Provider

/**
 * Holds what a camera session's availability flow needs: the manager provider, the camera threads,
 * the session scope and the last camera id list, which is read and written under [lock].
 */
class CameraSessionHolder(
    @JvmField val cameraManagerProvider: Provider<*>,
    @JvmField val threads: CameraCallbackConfig,
    @JvmField val scope: CoroutineScope,
) {
    @JvmField val lock = Any()

    @JvmField var cameraIds: List<*>? = null

    /** Reads the id list from the CameraManager and caches it; null when the query fails. */
    fun queryCameraIds(): List<*>? {
        val ids = try {
            (cameraManagerProvider.get() as CameraManager).cameraIdList.toList()
        } catch (e: CameraAccessException) {
            Log.w("CXCP", "Failed to query camera ids", e)
            return null
        }
        synchronized(lock) {
            cameraIds = ids
        }
        return ids
    }

    companion object {
        @JvmStatic
        fun sendCameraIds(producer: ProducerScope<Any?>, ids: List<*>) {
            producer.trySend(ids)
        }
    }
}
