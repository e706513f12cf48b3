/*
 * One class serves many unrelated roles chosen by kind. Its roles include an access-ordered map,
 * RTSP-style request headers, an audio attributes builder, a cold flow, a MediaCodec input queue,
 * a messenger wrapper, a renderer holder, a permission result reporter and a teardown task. The
 * constructor fixes what target holds. Each method casts target to the type it needs, so calling a
 * method on a holder built for another role fails with ClassCastException. Among the methods, only
 * a, i and get branch on kind.
 */
package app.bridge

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaCodec
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.media.AudioAttributesImpl
import androidx.media.AudioAttributesImplApi21

import f7.hc_2
import f7.mc_2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class VideoEventChannelHolder : a3.r_2, c6.b_2, r0.c_2, fa.l0_2, Flow<Any?>, qa.f_2,
    io.flutter.plugin.editing.a_2, ga.m_2, j3.f_2 {
    /**
     * kind is set once by the constructor, and target's type must agree with it because every
     * method casts target without checking.
     */
    @JvmField var kind: Int
    @JvmField var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 12 gets a LinkedHashMap whose third argument true orders entries by access rather
        // than insertion. Any kind not listed, including 11 from the header constructor, gets
        // k0.b_2(23), which addHeader casts target to.
        this.target = when (kind) {
            12 -> LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            13 -> arrayListOf<Any>().apply { HashMap<Any, Any>(); HashMap<Any, Any>() }
            23 -> AudioAttributes.Builder()
            26 -> l0.e(12)
            29 -> ba.v_2()
            else -> k0.b_2(23)
        }
    }

    // Request headers with the user agent, sequence number and optional session id.
    constructor(userAgent: String, sessionId: String?, cSeq: Int) : this(11) {
        // Headers go in as User-Agent, then CSeq as a decimal string. Session is added only when a
        // session id is given.
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", cSeq.toString())
        if (sessionId != null) addHeader("Session", sessionId)
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int, isSet: Boolean) {
        this.kind = kind
    }

    constructor(isActive: Boolean) {
        this.kind = 1
        // Kind 1 keeps its flag in an AtomicBoolean so it can be read and changed across threads.
        this.target = AtomicBoolean(isActive)
    }

    constructor(source: CreationSource) {
        this.kind = 0
        // Kind 0 starts from PENDING. awaitCreation and transitionToCreating then pass the next
        // pair of states to this object's a method.
        this.target = f7.g0_2.c(CreationState.PENDING)
    }

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) {
        this.kind = 17
        this.target = block
    }

    suspend fun awaitCreation() {
        // PENDING and CREATING are passed to a. A false result throws NullPointerException, and
        // nothing else happens.
        if (!(target as bc.d_2).a(CreationState.PENDING, CreationState.CREATING)) {
            throw NullPointerException()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A new cold flow is built from the stored block on every collect, so the block runs once
        // per collector.
        flow(target as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
    }

    fun transitionToCreating() {
        val state = target as bc.d_2
        // CREATING and CREATED are passed to a, so this is the step after awaitCreation. A false
        // result throws NullPointerException.
        if (!state.a(CreationState.CREATING, CreationState.CREATED)) {
            throw NullPointerException()
        }
    }

    override fun start() {}
    override fun shutdown() {}

    fun snapshot(): List<*> {
        val list = target as ArrayList<*>
        // An empty list returns the shared empty list without locking. Otherwise a copy is taken
        // while holding the list's own monitor.
        if (list.isEmpty()) {
            return Collections.emptyList<Any>()
        }
        synchronized(list) {
            return ArrayList(list)
        }
    }

    fun removeEntry(entry: QueuedRequest) {
        // Done entries are left alone. Otherwise the entry is removed while holding the monitor of
        // the list in w.i0.
        if (!entry.isDone) {
            val w = target as d0.w_2
            val list = w.i0 as ArrayList<Any?>
            synchronized(list) {
                list.remove(entry)
            }
        }
    }

    /**
     * o, j and g share surface.b. o swaps in a new renderer, j calls a(surface.d) on the current
     * one, and g detaches it.
     */
    override fun o(renderer: io.flutter.embedding.engine.renderer.l_2) {
        val surface = target as fa.m0_2
        val attached = surface.b
        // Any renderer attached before this one is passed surface.d through g before it is replaced.
        if (attached != null) {
            attached.g(surface.d)
        }
        surface.b = renderer
    }

    // The assistant usage is mapped to navigation guidance before it reaches the platform builder.
    fun setUsage(i: Int): VideoEventChannelHolder {
        // Only USAGE_ASSISTANT is changed. Any other usage, such as USAGE_MEDIA, passes through as
        // given.
        val usage = if (i == AudioAttributes.USAGE_ASSISTANT) AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE else i
        (target as AudioAttributes.Builder).setUsage(usage)
        return this
    }

    fun buildAudioAttributes(): AudioAttributesImpl {
        // AudioAttributes is immutable, so later setUsage calls on the builder don't alter
        // attributes already returned.
        val platformAttrs = (target as AudioAttributes.Builder).build()
        return AudioAttributesImplApi21(platformAttrs)
    }

    fun setUsageCompat(i: Int): VideoEventChannelHolder {
        // Applies the same assistant mapping as setUsage and returns this holder for chaining.
        return setUsage(i)
    }

    override fun a(any: Any?) {
        // Kinds 9 and 18 ignore the call. Any other kind runs target as a w0.f_2, and the argument
        // is never used.
        when (kind) {
            18 -> {}
            9 -> {}
            else -> (target as w0.f_2).run()
        }
    }

    override fun m(str: String, byteBuf: ByteBuffer, callback: qa.e?) {
        // m, e, k, f and l all forward to the ha.h in target. l and f are the forms that pass null
        // for the callback or response strategy.
        val hVar = target as ha.h
        hVar.m(str, byteBuf, callback)
    }

    override fun e(channel: String, handler: qa.d_2, responseStrategy: e1.b_2?) {
        val hVar = target as ha.h
        hVar.e(channel, handler, responseStrategy)
    }

    override fun k(channel: qa.m_2): e1.b_2 {
        return (target as ha.h).k(channel)
    }

    override fun j() {
        val surface = target as fa.m0_2
        val attached = surface.b
        if (attached != null) {
            attached.a(surface.d)
        }
    }

    override fun h() {}
    override fun flush() {}

    override fun g() {
        val surface = target as fa.m0_2
        // Alpha is set to 0 on surface.a before the renderer is detached. Clearing b means a later
        // o or j finds no renderer.
        surface.a.setAlpha(0.0f)
        val attached = surface.b
        if (attached != null) {
            attached.g(surface.d)
        }
        surface.b = null
    }

    override fun i(th: Throwable) {
        when (kind) {
            // Kind 9 first runs a TaskRunner for the tracker, then shuts down its binding, then
            // resets the tracker's own state, in that order.
            9 -> {
                val provider = target as registry.SessionTracker
                val taskRun = TaskRunner(9, provider)
                // When hc_2.b() is true the task runs inline. Otherwise it is posted to the main
                // looper with the latch, and this thread blocks for up to 30000 ms.
                if (hc_2.b()) {
                    taskRun.run()
                } else {
                    val latch = CountDownLatch(1)
                    mc_2.f(
                        "Unable to post to main thread",
                        Handler(Looper.getMainLooper()).post(m0.v0_2(12, taskRun, latch))
                    )
                    try {
                        // A timeout throws IllegalStateException, and an interrupt while waiting
                        // is rethrown wrapped in cc.r_2.
                        if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                            throw IllegalStateException("Timeout to wait main thread execution")
                        }
                    } catch (e: InterruptedException) {
                        throw cc.r_2(e)
                    }
                }
                val current = provider.binding as g0.x_2?
                val future: com.google.common.util.concurrent.ListenableFuture<*>
                if (current != null) {
                    // Drop the listeners registered by this provider.
                    current.n.n.removeAll { (it as m0.i0_2).a == provider }
                    val cameraX = provider.binding as g0.x_2
                    // The state switch runs while holding cameraX.b. Pending callbacks and
                    // messages posted with the retry_token token are removed first.
                    future = synchronized(cameraX.b) {
                        cameraX.e_2.removeCallbacksAndMessages("retry_token")
                        // Ordinal 0 marks SHUTDOWN and returns r0.h.Z. Ordinal 1 throws, because
                        // shutdown is refused while initializing. Ordinals 2 and 3 mark SHUTDOWN,
                        // pass r to g0.x_2.a and store a new future in q. Any other ordinal
                        // returns the future already in q.
                        when (cameraX.p.ordinal) {
                            0 -> {
                                cameraX.p = g0.w_2.SHUTDOWN
                                r0.h.Z
                            }
                            1 -> throw IllegalStateException("CameraX could not be shutdown when it is initializing.")
                            2, 3 -> {
                                cameraX.p = g0.w_2.SHUTDOWN
                                g0.x_2.a(cameraX.r)
                                cameraX.q = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(app.camera.TaggedDispatcher(13, cameraX))
                                cameraX.q
                            }
                            else -> cameraX.q
                        }
                    }
                } else {
                    future = r0.h.Z
                }
                // Under provider.b, d is cleared, e_2 takes the shutdown future and both
                // collections are emptied. f(null, null) runs only after the lock is released.
                synchronized(provider.b) {
                    provider.d = null
                    provider.e_2 = future
                    (provider.h_2 as HashMap<*, *>).clear()
                    (provider.pendingKeys as HashSet<*>).clear()
                }
                provider.f(null, null)
            }
            // Kind 18 closes its g0.s0_2, and every other kind ignores the throwable.
            18 -> (target as g0.s0_2).close()
            else -> {}
        }
    }

    override fun f(channel: String, handler: qa.d_2) {
        val hVar = target as ha.h
        hVar.e(channel, handler, null)
    }

    override fun c(index: Int, info: q2.a_2, timeUs: Long, flags: Int) {
        val mediaCodec = target as MediaCodec
        // Both queue methods start at offset 0. c passes info.i as the crypto info for a secure
        // buffer, while d passes a plain byte count.
        mediaCodec.queueSecureInputBuffer(index, 0, info.i, timeUs, flags)
    }

    override fun d(index: Int, size: Int, timeUs: Long, flags: Int) {
        val mediaCodec = target as MediaCodec
        mediaCodec.queueInputBuffer(index, 0, size, timeUs, flags)
    }

    override fun b(params: Bundle?) {
        val mediaCodec = target as MediaCodec
        mediaCodec.setParameters(params)
    }

    override fun l(str: String, byteBuf: ByteBuffer) {
        val hVar = target as ha.h
        hVar.m(str, byteBuf, null)
    }

    fun reportPermissionState(value: String?) {
        val result = target as pa.q_2

        when (value) {
            // A null value means granted and reports a(true), and the denied code reports
            // a(false). A pending request is reported as an error carrying the same code, and any
            // other string becomes a generic error.
            null -> result.a(true)
            "MOBILE_SCANNER_CAMERA_PERMISSION_DENIED" -> result.a(false)
            "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING" -> result.c(
                "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
                "Another request is ongoing and multiple requests cannot be handled at once.",
                null
            )
            else -> result.c("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null)
        }
    }

    private fun ignoreError(e: Throwable) {
    }

    fun addHeader(name: String, value: String) {
        val builder = target as k0.b_2
        // The name is trimmed and then passed through d3.p.a, while the value is only trimmed.
        // Both are then handed to r7.o_2.c before storing.
        val trimmedName = d3.p.a(name.trim())
        val trimmedVal = value.trim()

        r7.o_2.c(trimmedName, trimmedVal)
        // The name-to-values map on builder.Y is created on first use.
        var map = builder.Y as r7.s_2?
        if (map == null) {
            map = r7.s_2.a()
            builder.Y = map
        }
        // Values for one name collect in an ImmutableList.Builder. Adding Accept: a and then
        // Accept: b keeps both values, in that order.
        var values = map.get(trimmedName) as com.google.common.collect.ImmutableList.Builder<String>?
        if (values == null) {
            r7.o_2.d("expectedSize", 4)
            values = com.google.common.collect.ImmutableList.builderWithExpectedSize<String>(4)
            var existingMap = builder.Y as r7.s_2?
            if (existingMap == null) {
                existingMap = r7.s_2.a()
                builder.Y = existingMap
            }
            existingMap.put(trimmedName, values)
        }
        values.add(trimmedVal)
    }

    // Each entry is "name: value"; entries without a colon are skipped.
    fun addHeaders(lines: List<*>) {
        val size = lines.size
        var i = 0
        while (i < size) {
            val item = lines[i] as String
            // The limit 2 keeps later colons in the value. "Host: a:80" gives Host and a:80, while
            // "junk" has one part and is skipped.
            val parts = item.split(Regex(":\\s?"), 2)
            if (parts.size == 2) {
                addHeader(parts[0], parts[1])
            }
            i++
        }
    }

    fun setActive(i: Int, active: Boolean) {
        val v0 = target as ba.v_2
        // Only active true calls a(i) on target. false changes nothing.
        if (active) {
            v0.a(i)
        }
    }

    override fun get(): Any? {
        return when (kind) {
            // Kind 5 builds its result from the Context held in c6.c_2.Y. Every other kind returns
            // the package name of the Context from the Provider.
            5 -> {
                val context = (target as c6.c_2).Y as Context
                a6.i(context, e1.b_2(22), e1.b_2(21), 3)
            }
            else -> {
                var packageName: String? = ((target as javax.inject.Provider<*>).get() as Context).packageName
                // A null package name is passed with the message to w7.c_2.j, and null is still
                // returned.
                if (packageName == null) {
                    w7.c_2.j("Cannot return null from a non-@Nullable @Provides method")
                    packageName = null
                }
                packageName
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(messenger: qa.f_2, suffix: String): VideoEventChannelHolder {
            val handler = MultiHandler(10)
            val channelWrapper = s8.c_2(8, handler)

            // A non-empty suffix is appended after a dot, so suffix 2 gives the base name ending
            // in videoEvents.2. An empty suffix uses the base name alone.
            val channelName = if (suffix.isNotEmpty()) "dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents.$suffix" else "dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents"
            val target = s8.c_2(7, channelWrapper)
            qa.i(messenger, channelName, bb.p.a, 1).S(target)

            return VideoEventChannelHolder(8, handler)
        }
    }
}
