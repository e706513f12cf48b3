/*
 * Bundles many unrelated handlers into one class whose behaviour is selected by an integer tag and
 * whose state lives in two untyped slots, primary and secondary. Each constructor fixes the tag
 * and fills the slots with the objects that a particular group of methods expects. Those methods
 * cast the slots back, so a method called on an instance built by another constructor fails with a
 * ClassCastException. The work ranges from byte serialization and event-channel plumbing to flow
 * collection, motion-event caching, saved-state bookkeeping, backend lookup, camera opening and
 * key-event forwarding. Several slots are filled lazily on first use and then reused.
 */
package app.bridge

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Trace
import android.text.Editable
import android.util.Log
import android.util.LongSparseArray
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.EditText

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery

import dev.fluttercommunity.plus.share.SharePlusPendingIntent

import app.camera.TaggedDispatcher
import app.worker.TaskRunnable

import f7.cg
import com.google.common.base.Ascii
import com.google.common.collect.ImmutableList
import f7.qc

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.lang.annotation.Annotation
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.PriorityQueue
import java.util.regex.Matcher

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Implements several interfaces at once, but overrides such as n, onCancel and collect branch on
 * the tag, so which behaviour an instance has depends on how it was constructed.
 */
class MultiHandler : qa.p, c6.b_2, qa.j, l3.p, p3.r_2, q6.f_2, fa.c0_2, Flow<Any?> {
    @JvmField
    val tag: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Allocates per-tag state. Tag 10 gets a pending list in secondary, which flushPendingErrors
     * reads. Tag 12 gets a list in primary, which n drains. Tag 24 gets a timestamp cache for
     * takeEvent. Any other tag gets a byte buffer wrapped in a DataOutputStream for
     * serializeRecord.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            10 -> secondary = ArrayList<Any?>()
            12 -> primary = ArrayList<Any?>()
            24 -> { primary = LongSparseArray<MotionEvent>(); secondary = PriorityQueue<Long>() }
            else -> {
                // Starts with a capacity of 512 and grows as needed. serializeRecord resets it
                // before each use.
                val stream = ByteArrayOutputStream(512)
                primary = stream
                // The DataOutputStream writes into the same buffer that primary holds, so bytes
                // written through secondary are read back from primary.
                secondary = DataOutputStream(stream)
            }
        }
    }

    /**
     * Stores both slots as given, with no per-tag setup, so the caller must supply objects that
     * match the methods it will call.
     */
    constructor(tag: Int, p: Any?, s: Any?) {
        this.tag = tag
        primary = p
        secondary = s
    }

    /**
     * Tag 21 keeps the delegate in primary and a fresh b0.d_2 in secondary. create in the
     * companion uses this constructor.
     */
    constructor(delegate: a3.o_2) {
        tag = 21
        secondary = b0.d_2()
        primary = delegate
        cg.b()
    }

    /**
     * Tag 2 holds exactly what onMethodCall casts: the k.r0_2 in primary and the aa.d_2 in
     * secondary.
     */
    constructor(delegate: k.r0_2, d: aa.d_2) {
        tag = 2
        primary = delegate
        secondary = d
    }

    /**
     * Tag 8 keeps a qa.i, built from q and the scanner event name, in secondary and passes this
     * instance to its S method. From then on, n and onCancel for tag 8 set or clear primary.
     */
    constructor(q: qa.f_2) {
        tag = 8
        val handler = qa.i(q, "dev.steenbakker.mobile_scanner/scanner/event")
        secondary = handler
        handler.S(this)
    }

    /**
     * Tag 20 also creates a nested tag-19 instance over the same f5.b_2 and keeps it in secondary.
     * Every other tag keeps only the f5.b_2 in primary, which registerSavedStateProvider and
     * consumeRestoredState read.
     */
    constructor(a: f5.b_2, tag: Int) {
        this.tag = tag
        when (tag) {
            20 -> { primary = a; secondary = MultiHandler(a, 19) }
            else -> primary = a
        }
    }

    /**
     * Tag 23 pairs the k0.b_2 with a new b1.d_2. The key handler a reads them back in this
     * arrangement.
     */
    constructor(b: k0.b_2) {
        tag = 23
        secondary = b1.d_2()
        primary = b
    }

    /**
     * Leaves secondary null, which getPendingList, findBackend and putAnnotation treat as not yet
     * created.
     */
    constructor(tag: Int, value: Any?) {
        this.tag = tag
        secondary = null
        primary = value
    }

    constructor(delegate: z.l_2, p: z.p) {
        tag = 4
        primary = delegate
        secondary = p
    }

    /**
     * Tag 28: collect forwards the outer flow through an fc.q_2 that receives a fresh BooleanRef,
     * the receiver and this predicate.
     */
    constructor(outer: Flow<Any?>, predicate: suspend (Any?) -> Boolean) {
        tag = 28
        primary = outer
        secondary = predicate
    }

    /**
     * Tag 0 is the camera form: openCamera reads the provider from primary and the callback
     * configuration from secondary.
     */
    constructor(cameraManagerProvider: javax.inject.Provider<*>, configuration: cameraconfig.CameraCallbackConfig) {
        tag = 0
        primary = cameraManagerProvider
        secondary = configuration
    }

    /**
     * hasGlyph reads glyphChecker back from secondary.
     */
    constructor(explicitSurface: q8.y_2, trackSelector: i8.f_2, glyphChecker: b2.d_2) {
        tag = 5
        primary = explicitSurface
        secondary = glyphChecker
    }

    /**
     * Tag 13 attaches a d2.e watcher to the field. It then installs a shared editable factory,
     * creating it at most once through double-checked locking on d2.a_2.a.
     */
    constructor(field: EditText) {
        tag = 13
        primary = field
        val watcher = d2.e(field)
        secondary = watcher
        field.addTextChangedListener(watcher)
        // The outer null check skips the lock once the factory exists. The inner check, inside the
        // lock, stops two threads from both creating it.
        if (d2.a_2.b == null) {
            synchronized(d2.a_2.a) {
                if (d2.a_2.b == null) {
                    val factory = d2.a_2()
                    try {
                        // Load DynamicLayout's ChangeWatcher class, ignoring any failure.
                        d2.a_2.c = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false,
                            d2.a_2::class.java.classLoader)
                    } catch (ignored: Throwable) { }
                    // The factory is stored only after the class lookup has been attempted, so any
                    // caller that sees it non-null also sees c already set or left untouched.
                    d2.a_2.b = factory
                }
            }
        }
        // Every field built through this constructor shares the same factory instance.
        field.setEditableFactory(d2.a_2.b)
    }

    constructor(matcher: Matcher, input: String?) {
        tag = 3
        primary = matcher
    }

    /**
     * Tag 16: t returns the sample queue from primary, and f posts work for the period in
     * secondary.
     */
    constructor(period: d3.u_2, sampleQueue: h3.k1_2) {
        tag = 16
        secondary = period
        primary = sampleQueue
    }

    /**
     * Tag 14: configureTracks and resumePlayback read the client from secondary.
     */
    constructor(client: d3.o_2) {
        tag = 14
        secondary = client
        primary = n2.f0_2.q(null)
    }

    /**
     * Writes record.a, a zero byte, record.b, a zero byte, the longs c and d as 8 big-endian bytes
     * each, and then the raw bytes of e. writeBytes keeps only the low byte of each character. For
     * example, a = "x", b = "y", c = 1, d = 2 and an empty e give 1 + 1 + 1 + 1 + 8 + 8 = 20
     * bytes.
     */
    fun serializeRecord(record: a4.a_2): ByteArray? {
        val collector = secondary as DataOutputStream
        val baos = primary as ByteArrayOutputStream
        // Resetting first keeps bytes from earlier calls out of this result.
        baos.reset()
        val result: ByteArray
        try {
            collector.writeBytes(record.a)
            collector.writeByte(0)
            collector.writeBytes(record.b)
            collector.writeByte(0)
            collector.writeLong(record.c)
            collector.writeLong(record.d)
            collector.write(record.e)
            collector.flush()
            result = baos.toByteArray()
        } catch (e: IOException) {
            // The IOException is passed to e2.a_2.j, and the caller gets null instead of an
            // exception.
            e2.a_2.j(e)
            return null
        }
        return result
    }

    override fun o(binding: p3.a0_2) {}

    /**
     * Only Map arguments are handled; anything else goes to w7.c_2.g with a message. For a map,
     * rsp becomes the stored pending result. A "share" call launches the share work, and every
     * other method name gets rsp.b().
     */
    override fun onMethodCall(q: qa.o_2, rsp: qa.q_2) {
        val args = q.b
        if (args is Map<*, *>) {
            val shareSuccessManager = secondary as aa.d_2
            val available = shareSuccessManager.Y
            // compareAndSet succeeds only while the flag is true, and both branches leave it
            // false. While it stays false, every later call takes the else branch, which calls a
            // on the previous result with the unavailable code before replacing it.
            if (available.compareAndSet(true, false)) {
                SharePlusPendingIntent.a = ""
                available.set(false)
                shareSuccessManager.X = rsp as pa.q_2
            } else {
                shareSuccessManager.X?.a("dev.fluttercommunity.plus/share/unavailable")
                SharePlusPendingIntent.a = ""
                available.set(false)
                shareSuccessManager.X = rsp as pa.q_2
            }
            if (q.a == "share") {
                val plugin = primary as k.r0_2
                val request = aa.a_2(0, this, rsp as pa.q_2)
                // The coroutine is launched on plugin.h0, and this method returns at once without
                // waiting for the share to finish.
                plugin.h0.launch { SwitchingSuspendLambda(plugin, request, args, 3).invoke(this) }
                return
            }
            (rsp as pa.q_2).b()
            return
        }
        w7.c_2.g("Map arguments expected")
    }

    /**
     * Copies secondary into a new HashMap and wraps it as unmodifiable, so later putAnnotation
     * calls don't change a map that was already built. A null secondary becomes an empty map, and
     * primary must be a String.
     */
    fun build(): d8.c_2 {
        return d8.c_2(
            primary as String,
            if ((secondary as HashMap<*, *>?) == null)
                Collections.emptyMap<Any, Any>()
            else
                Collections.unmodifiableMap(HashMap(secondary as HashMap<*, *>))
        )
    }

    @Throws(IOException::class)
    override fun d(uri: Uri, source: p2.j): Any {
        // Parses through the l3.p delegate held in primary.
        val manifest = (primary as l3.p).d(uri, source) as c3.a_2
        // When the list is non-empty, it is passed to the manifest's a method and that result is
        // returned. A null or empty list returns the manifest unchanged.
        val streamKeys = secondary as List<*>?
        return if (streamKeys != null && !streamKeys.isEmpty()) manifest.a(streamKeys) as c3.a_2 else manifest
    }

    /**
     * Creates the ac.e on the first call, passing this instance, and returns that same object on
     * every later call.
     */
    fun getPendingList(): List<*> {
        if ((secondary as ac.e?) == null) {
            secondary = ac.e(this)
        }
        return secondary as ac.e
    }

    override fun f() {
        val period = secondary as d3.u_2
        // Posts a d3.q_2, built from the period with the argument 0, onto period.Y.
        period.Y.post(d3.q_2(period, 0))
    }

    /**
     * Caches the answer in line.c: 0 means not yet checked, 1 means no glyph and 2 means the glyph
     * is present. Each line is therefore tested once, and later calls only compare c with 2.
     */
    fun hasGlyph(text: CharSequence, start: Int, end: Int, line: b2.n_2): Boolean {
        if (line.c == 0) {
            val fontCache = secondary as b2.d_2
            val table = line.b()
            val offset = table.a(8)
            if (offset != 0) table.h0.getShort(offset + table.X)

            // The StringBuilder cached in b2.d_2.b is created on first use, then cleared and
            // reused for every lookup.
            val sbCache = b2.d_2.b
            if (sbCache.get() == null) {
                sbCache.set(StringBuilder())
            }
            val sb = sbCache.get()
            sb.setLength(0)
            // Copies text[start, end) one character at a time. For start 2 and end 4, the probe
            // string is text[2] followed by text[3].
            for (i in start until end) sb.append(text[i])

            line.c = if (fontCache.a.hasGlyph(sb.toString())) 2 else 1
        }
        return line.c == 2
    }

    /**
     * Does nothing while no VideoEventChannelHolder is set, so events stay queued until one is.
     * Otherwise, each queued bb.a0_2 is sent to holder.target as "VideoError" with its a field,
     * and any other event is cast to bb.u_2 and passed to b.
     */
    fun flushPendingErrors() {
        val pending = secondary as ArrayList<*>
        if ((primary as VideoEventChannelHolder?) == null) return

        for (event in pending) {
            val holder = primary as VideoEventChannelHolder
            if (event is bb.a0_2) {
                (holder.target as qa.h).a("VideoError", event.a, null)
            } else
                (holder.target as qa.h).b(event as bb.u_2)
        }
        // The list is cleared only after the loop finishes. If a cast fails partway, the list is
        // left as it was, including the events already sent.
        pending.clear()
    }

    /**
     * For tag 8, the sink is stored in primary. For any other tag, events buffered in primary are
     * replayed to the sink in order, the buffer is emptied and the sink is kept in secondary. A
     * null sink with buffered events throws at the !!.
     */
    override fun n(sink: qa.h?) {
        when (tag) {
            8 -> {
                primary = sink
            }
            else -> {
                val pending = primary as ArrayList<*>
                for (event in pending) {
                    sink!!.b(event as Map<*, *>)
                }
                pending.clear()
                secondary = sink
            }
        }
    }

    fun setError(errorCode: String?) {
        // Sets a to false and b to null on the ba.v_2 before errorCode reaches
        // reportPermissionState on the holder in secondary.
        val result = primary as ba.v_2
        result.a = false
        result.b = null
        (secondary as VideoEventChannelHolder).reportPermissionState(errorCode)
    }

    /**
     * The requested range comes from the "range" attribute of g's session description, with
     * d3.h0_2.c as the default. A parse failure is reported to owner.X as "SDP format error." and
     * stops here. Media with a listed encoding become d3.y_2 tracks, and the rest are skipped.
     * Each track is wrapped in a d3.t_2, added to period.i0 and passed to loadInfo.b.f. The
     * timeline is then updated before owner.t0 is set to true.
     */
    fun configureTracks(g: MultiHandler) {
        val owner = secondary as d3.o_2

        var wantedRange = d3.h0_2.c
        val rngStr = (g.secondary as d3.k0_2).a.get("range") as String?
        if (rngStr != null) {
            try {
                wantedRange = d3.h0_2.a(rngStr)
            } catch (e: k2.i0_2) {
                owner.X.e("SDP format error.", e)
                return
            }
        }

        val sessionUri = owner.l0
        r7.o_2.d("initialCapacity", 4)
        var depot = arrayOfNulls<Any?>(4)
        var t = 0
        // Collect the tracks whose encoding is supported.
        while (true) {
            val descriptions = (g.secondary as d3.k0_2).b
            if (t < 0) break
            break
        }
        for (i in 0 until (g.secondary as d3.k0_2).b.size) {
            val mediaInfo = (g.secondary as d3.k0_2).b.get(i)
            // Matching ignores case because the encoding name is upper-cased first, so "h264" and
            // "H264" both match.
            val fmtEncoding = Ascii.toUpperCase(mediaInfo.j.b)
            when (fmtEncoding) {
                "MPEG4-GENERIC", "L8", "AC3", "AMR", "L16", "VP8", "VP9", "H264", "H265", "OPUS", "PCMA", "PCMU",
                "MP4A-LATM", "AMR-WB", "MP4V-ES", "H263-1998", "H263-2000" -> {
                    val imp = d3.y_2(g.primary as d3.p, mediaInfo, sessionUri)
                    // The array is replaced by a larger copy only when r7.z_2.e returns more than
                    // its current length.
                    val capacity = r7.z_2.e(depot.size, t + 1)
                    if (capacity > depot.size) {
                        depot = Arrays.copyOf(depot, capacity)
                    }
                    depot[t] = imp
                    t++
                }
                else -> {}
            }
        }
        // Only the first t slots are copied, so the trailing nulls never reach
        // ImmutableList.copyOf, which rejects nulls.
        val fmtList = ImmutableList.copyOf(Arrays.copyOf(depot, t))
        val listener = owner.X
        // When every description had an unlisted encoding, the listener gets "No playable track."
        // and the timeline is not touched.
        if (fmtList.isEmpty()) {
            listener.e("No playable track.", null)
            return
        }
        val endTime = wantedRange.b
        val period = listener.Y as d3.u_2
        for (i in 0 until fmtList.size) {
            val track = fmtList.get(i) as d3.y_2
            val loadInfo = d3.t_2(period, track, i, period.l0)
            period.i0.add(loadInfo)
            loadInfo.b.f(loadInfo.a.b, period.Z, 0)
        }
        val timeline = period.k0.Y as d3.x_2
        // The value passed to n2.f0_2.P is endTime minus the range start. For a range from 0 to
        // 5000, that is 5000.
        timeline.p0 = n2.f0_2.P(endTime - wantedRange.a)
        // q0 and r0 are always opposites, both decided by whether endTime equals
        // -9223372036854775807.
        timeline.q0 = !(endTime == -9223372036854775807L)
        timeline.r0 = endTime == -9223372036854775807L
        timeline.s0 = false
        timeline.x()
        owner.t0 = true
    }

    fun resumePlayback() {
        val client = secondary as d3.o_2
        // qc.p checks that client.s0 is 2 before s0 is set to 1 and v0 is cleared.
        qc.p(client.s0 == 2)
        client.s0 = 1
        client.v0 = false
        val waitPos = client.w0
        // client.g is called with w0 converted by n2.f0_2.c0, but only when w0 is not
        // -9223372036854775807.
        if (waitPos != -9223372036854775807L) client.g(n2.f0_2.c0(waitPos))
    }

    /**
     * Ignores id and type and returns the same sample queue from primary every time.
     */
    override fun t(id: Int, type: Int): p3.h0_2 {
        return primary as h3.k1_2
    }

    /**
     * Tags 25 to 28 each have their own branch. Any other tag takes the else branch, which expects
     * another MultiHandler in primary and a Condition in secondary.
     */
    override suspend fun collect(receiver: FlowCollector<Any?>) {
        when (tag) {
            25 -> {
                val onCompletion = secondary as w1.m_2
                // An upstream failure is handed to fc.i0_2.c with onCompletion and then rethrown.
                // onCompletion.f is therefore reached only after upstream finishes normally, and
                // it then runs with a null cause.
                try {
                    (primary as Flow<Any?>).collect(receiver)
                } catch (e: Throwable) {
                    fc.i0_2.c(fc.t0_2(e), onCompletion, e)
                    throw e
                }
                val safeCollector = gc.r_2(receiver, coroutineContext)
                try {
                    onCompletion.f(safeCollector, null)
                } finally {
                    // The safe collector is released even when onCompletion.f throws.
                    safeCollector.k()
                }
            }
            26 -> {
                // The w1.l_2 in primary runs first, against a safe collector wrapping the
                // receiver. Only after it returns and the collector is released is the secondary
                // flow collected straight into the receiver.
                val safeCollector = gc.r_2(receiver, coroutineContext)
                try {
                    (primary as w1.l_2).g(safeCollector)
                } finally {
                    safeCollector.k()
                }
                (secondary as Flow<Any?>).collect(receiver)
            }
            27 -> {
                // fc.i0_2.f collects primary with the receiver and returns a cause. Only a
                // non-null cause is passed, with the receiver, to secondary's f.
                val cause = fc.i0_2.f(primary as Flow<Any?>, receiver)
                if (cause != null) {
                    (secondary as r.f0_2).f(receiver, cause)
                }
            }
            28 -> {
                (primary as Flow<Any?>).collect(fc.q_2(Ref.BooleanRef(), receiver, secondary as suspend (Any?) -> Boolean))
            }
            else -> {
                // The receiver is wrapped with the Condition from secondary. After a matching
                // abort, ensureActive still throws if the coroutine has been cancelled.
                val wrapped = CombinedSuspendFunction(2, secondary as Condition, receiver)
                try {
                    (primary as MultiHandler).collect(wrapped)
                } catch (abort: gc.a_2) {
                    // Only an abort raised by this collector ends the flow quietly.
                    if (abort.X !== wrapped) throw abort
                    coroutineContext.ensureActive()
                }
            }
        }
    }

    /**
     * Returns the MotionEvent cached for the event's timestamp and removes it, after first
     * evicting every entry older than that timestamp. For queued times 5, 7 and 9 and an event
     * time of 7, entry 5 is dropped, 7 is polled and returned, and 9 stays. A time with no cached
     * event returns null.
     */
    fun takeEvent(event: fa.i0_2): MotionEvent? {
        val eventTime = event.a

        // Discard cache entries that are older than eventTime.
        val cache = primary as LongSparseArray<MotionEvent>
        val cacheTimes = secondary as PriorityQueue<Long>
        while (!cacheTimes.isEmpty() && cacheTimes.peek() < eventTime) {
            cache.remove(cacheTimes.poll())
        }
        // Take the element with the same timestamp, and do the lazy deletion from cacheTimes.
        if (!cacheTimes.isEmpty() && cacheTimes.peek() == eventTime) cacheTimes.poll()
        val resultEvent = cache[eventTime]
        // The cache entry is removed as well as returned, so a second call with the same time gets
        // null.
        cache.remove(eventTime)
        return resultEvent
    }

    fun postEvent(map: Map<*, *>) {
        // Posted to the main looper, so the TaskRunnable runs on the main thread.
        Handler(Looper.getMainLooper()).post(TaskRunnable(5, this, map))
    }

    /**
     * A duplicate key throws IllegalArgumentException and leaves the existing provider in place.
     * The check and the insert both happen under registry.c, so two threads can't both register
     * one key.
     */
    fun registerSavedStateProvider(key: String, provider: e5.d_2) {
        val registry = primary as f5.b_2

        synchronized(registry.c) {
            if (registry.d.containsKey(key)) {
                throw IllegalArgumentException("SavedStateProvider with the given key is already registered")
            }
            registry.d.put(key, provider)
        }
    }

    /**
     * Valid only once owner.g is true; otherwise s2.e.h is called with the message, and if it
     * returns, the result is null. Each key yields its bundle at most once, because it is removed
     * after reading. When the last key is taken, owner.f becomes null, so every later call returns
     * null.
     */
    fun consumeRestoredState(
        key: String?
    ): Bundle? {
        val owner = primary as f5.b_2
        if (owner.g) {
            val use = owner.f
            return use?.let { restored ->
                val start: Bundle? = if (restored.containsKey(key)) f7.o0_2.a(key, restored) else null
                restored.remove(key)
                if (restored.isEmpty()) owner.f = null
                start
            }
        } else {
            s2.e.h("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
        }
        return null
    }

    /**
     * Combines the Context from the c6.c_2 in primary with the a6.i that the holder in secondary
     * produces, and passes both to b6.e.
     */
    override fun get(): Any {
        val context = (primary as c6.c_2).Y as Context
        val contextFactory = (secondary as VideoEventChannelHolder).get()
        return b6.e(context, contextFactory as a6.i)
    }

    /**
     * Sends one binder transaction with code 1 to service.c, carrying the interface token, the
     * d7.e callback, the message and the options. Before sending, message.j0 is set to this app's
     * versionCode, or 0 when the package can't be found. Both parcels are recycled in finally,
     * even when transact or readException throws.
     */
    override fun accept(client: Any?, taskSource: Any?) {
        val connection = primary as d7.f_2
        val completion = taskSource as n7.k_2
        val remoteClient: r6.c_2 = client as d7.b_2
        val callback = d7.e(connection, completion)
        val context = connection.a
        var versionCode = 0
        try {
            val wrapper = z6.b_2.a(context)
            val packageName = context.packageName
            versionCode = wrapper.a.packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        val message = secondary as n6.b_2
        message.j0 = versionCode
        val service = remoteClient.h() as d7.c_2
        val config = p6.f_2(-1, -1, 0, true)
        val options = p6.e(config, false)
        options.Z = false
        val flag = options.Z
        // parcelOptions is built from options.X with true as the second argument and takes Z from
        // options, which is false at this point.
        val parcelOptions = p6.e(options.X, true)
        parcelOptions.Z = flag
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService")
        data.writeStrongBinder(callback)
        // Writing 1 before a parcelable marks it as present, following the AIDL convention for
        // non-null values.
        data.writeInt(1)
        message.writeToParcel(data, 0)
        data.writeInt(1)
        parcelOptions.writeToParcel(data, 0)
        val reply = Parcel.obtain()
        try {
            service.c.transact(1, data, reply, 0)
            // readException rethrows any exception that the remote side wrote into the reply.
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    /**
     * Builds the map from names to class names once, from the metadata of the
     * TransportBackendDiscovery service, and caches it in secondary. Later calls only look the
     * name up. An unknown name, or any of the caught reflection failures, returns null with a
     * warning.
     */
    fun findBackend(backendName: String?): CctBackendFactory? {
        if ((secondary as Map<*, *>?) == null) {
            val context = primary as Context
            var metadata: BaseBundle?
            try {
                val pm = context.getPackageManager()
                if (pm == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    val info: ServiceInfo? = pm.getServiceInfo(ComponentName(
                        context,
                        TransportBackendDiscovery::class.java
                    ), PackageManager.GET_META_DATA)
                    if (info != null) {
                        metadata = info.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metadata = null
                    }
                }
            } catch (nee: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }
            val map: Map<*, *>
            // A missing PackageManager, service info or application info all end here. The empty
            // map is cached, so the lookup is not retried.
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                map = Collections.emptyMap<Any, Any>()
            } else {
                val result = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val rawValue = metadata.get(key)
                    // Each key that starts with "backend:" maps its comma-separated, trimmed,
                    // non-empty names to the key text after that 8-character prefix. For example,
                    // "backend:x.Y" = "a, b" maps both "a" and "b" to "x.Y". Non-string values are
                    // skipped. If two keys list the same name, the key iterated last wins.
                    if (rawValue is String && key.startsWith("backend:")) {
                        for (backend in rawValue.split(",")) {
                            val trimmed = backend.trim()
                            if (!trimmed.isEmpty()) {
                                result.put(trimmed, key.substring(8))
                            }
                        }
                    }
                }
                map = result
            }
            secondary = map
        }
        val className = (secondary as Map<*, *>).get(backendName) as String?
        if (className == null) {
            return null
        }
        try {
            // The class must extend CctBackendFactory and have a no-argument constructor.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    @Throws(CameraAccessException::class)
    fun openCamera(cameraId: String, callback: CameraDevice.StateCallback) {
        val config = secondary as cameraconfig.CameraCallbackConfig
        // The CameraManager is fetched from the provider on every call.
        val cameraManager = (primary as javax.inject.Provider<*>).get() as CameraManager

        // The trace section is named from camera.CameraIds.describe plus "#openCamera". endSection
        // runs in finally, so the section is closed even when opening throws.
        val sectionName = camera.CameraIds.describe(cameraId) + "#openCamera"
        try {
            Trace.beginSection(sectionName)
            // Android P and later open through an executor from config.lazyExecutor. Older versions use the
            // overload that takes config.cameraHandler().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                CameraManagerCompat.openCamera(
                    cameraManager,
                    cameraId,
                    config.lazyExecutor.value,
                    callback
                )
            } else {
                cameraManager.openCamera(
                    cameraId,
                    callback,
                    config.cameraHandler()
                )
            }
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Mirrors n: tag 8 drops the sink from primary, and every other tag drops it from secondary.
     * Events buffered in primary stay there for the next n call.
     */
    override fun onCancel() {
        when (tag) {
            8 -> primary = null
            else -> secondary = null
        }
    }

    /**
     * Entries are keyed by annotationType, so a second annotation of the same type replaces the
     * first. The map is created on the first call, and build later copies it.
     */
    fun putAnnotation(annotation: Annotation) {
        if ((secondary as HashMap<*, *>?) == null) {
            secondary = HashMap<Any, Any>()
        }
        (secondary as HashMap<Any, Any>).put(annotation.annotationType(), annotation)
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are forwarded; any other action, such as ACTION_MULTIPLE, is
     * answered at once with e(false). A forwarded event becomes a map sent through channel.p. Its
     * response callback is wrapped twice in TaggedDispatcher, first with 12 and then with 24.
     */
    override fun a(keyEvent: KeyEvent, responseCallback: ba.v_2) {
        val action = keyEvent.action
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            responseCallback.e(false)
            return
        }

        // The character comes from secondary's a applied to the event's unicodeChar and is sent in
        // its string form.
        val character = (secondary as b1.d_2).a(keyEvent.unicodeChar)
        // After the check above, any action that isn't ACTION_DOWN is ACTION_UP.
        val isKeyUp = action != KeyEvent.ACTION_DOWN

        val channelHolder = primary as k0.b_2
        val taggedReporter = TaggedDispatcher(12, responseCallback)
        val channel = channelHolder.Y as q8.y_2
        val map = HashMap<String, Any>()
        map.put("type", if (isKeyUp) "keyup" else "keydown")
        map.put("keymap", "android")
        map.put("flags", keyEvent.flags)
        // plainCodePoint applies no meta state, while codePoint uses the event's own meta state,
        // so a shifted letter differs between the two.
        map.put("plainCodePoint", keyEvent.getUnicodeChar(0))
        map.put("codePoint", keyEvent.unicodeChar)
        map.put("keyCode", keyEvent.keyCode)
        map.put("scanCode", keyEvent.scanCode)
        map.put("metaState", keyEvent.metaState)
        map.put("character", character.toString())
        map.put("source", keyEvent.source)
        map.put("deviceId", keyEvent.deviceId)
        map.put("repeatCount", keyEvent.repeatCount)
        channel.p(map, TaggedDispatcher(24, taggedReporter))
    }

    companion object {
        @JvmField
        var instance: MultiHandler? = null

        /**
         * Each call returns a new tag-21 instance around a fresh a3.o_2.
         */
        @JvmStatic
        fun create(): MultiHandler =
            MultiHandler(a3.o_2())

        /**
         * Deletes a whole b2.u_2 span when the cursor touches it or sits inside it, and returns
         * true only when something was deleted. Any modifier key, a selection range or no cursor
         * returns false. For a span from 3 to 6: cursor 6 deletes when allowDeleteAfter is false,
         * cursor 3 deletes when it is true, and cursor 4 or 5 deletes either way.
         */
        @JvmStatic fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, allowDeleteAfter: Boolean): Boolean {
            when (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                false -> return false
                true -> {}
            }

            val selStart = android.text.Selection.getSelectionStart(editable)
            val selEnd = android.text.Selection.getSelectionEnd(editable)

            if (selStart == -1 || selEnd == -1 || selStart != selEnd) return false

            val spans = editable.getSpans(selStart, selEnd, b2.u_2::class.java)
            when (spans?.isNullOrEmpty() ?: return false) {
                true -> return false
                false -> {}
            }

            // Only the first matching span, in getSpans order, is deleted.
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                if ((allowDeleteAfter && spanStart == selStart) ||
                    (!allowDeleteAfter && spanEnd == selStart) ||
                    (selStart in (spanStart + 1) until spanEnd)) {
                    editable.delete(spanStart, spanEnd)
                    return true
                }
            }
            return false
        }
    }
}
