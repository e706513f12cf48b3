package app.bridge

import a0.z1_2 as MetadataCache
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class CameraStreamLoader(
    val handler: MultiHandler,
    val metadataProvider: MetadataProvider,
    val clock: CameraClock,
    val eventSink: CameraEventSink,
    val config: c0.n_2,
    val provider: z.v_2,
    val threads: cameraconfig.CameraCallbackConfig
) {
    val scope = CompletableDeferred<Any?>()

    suspend fun loadSession(
        cameraId: String,
        aggregateType: Int,
        versionMajor: Long,
        loader: CameraLoader?,
        client: CameraClient?
    ): Any? {
        // metadataProvider must be a MetadataCache. The lock covers only the lookup, and a miss loads
        // on threads.dispatcher outside the lock.
        val metadataCache = metadataProvider as MetadataCache
        // Cached metadata is used directly; otherwise it is loaded on the cache's dispatcher.
        val metadata = (synchronized(metadataCache.cache) { metadataCache.cache.get(cameraId) as z.t_2? }
            ?: withContext(metadataCache.threads.dispatcher, TaskSuspendLambda(metadataCache, cameraId, null, 4) as suspend CoroutineScope.() -> Any?)) as z.t_2
        val options = OpenOptions(
            cameraId,
            metadata,
            aggregateType,
            versionMajor,
            config,
            clock,
            loader,
            eventSink,
            threads,
            client,
            provider.a,
            provider.b
        )
        val block = SwitchingSuspendLambda(this, cameraId, options, 2)
        // coroutineScope returns only after every child started by the block has finished. A
        // failure in one child cancels the others.
        return coroutineScope(block)
    }
}
