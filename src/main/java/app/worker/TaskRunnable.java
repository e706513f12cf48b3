/*
 * Packs a kind number and two untyped objects so that one Runnable class can carry many small,
 * unrelated jobs. run() switches on kind and casts target and payload to the types that branch
 * expects, so a kind paired with the wrong objects fails with ClassCastException only when run()
 * executes, not at construction. The branches include a signalled step on a task loop, replies and
 * error codes for a barcode scanner, full handling of one RTSP message for a streaming client, and
 * teardown of a camera pipeline and of registry entries. The two private helpers read the same
 * target and payload fields as run() and are reached only through their kinds.
 */
package app.worker;

import app.bridge.MultiHandler;
import app.bridge.VideoEventChannelHolder;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.util.SparseArray;

import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Ref;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import d3.h0_2;

import f7.hc_2;
import f7.l0_2;
import f7.qc;

import g0.a2_2;
import g0.i1_2;
import g0.l1_2;
import g0.s1_2;

import h3.d1_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import m0.i0_2;
import m0.m0_2;

import registry.SessionTracker;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

// Runs one of several small tasks, chosen by kind, on the captured target and payload.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 28 each have their own case, and any other value
     * falls to the default branch, which removes an owner from a registry.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its real type depends on kind, and run() casts it
     * without checking.
     */
    public final Object target;
    /**
     * Second object for the branch, such as an event, error text or completer; case 18 accepts
     * null here and case 12 accepts a null target, while most branches dereference both.
     */
    public final Object payload;

    /**
     * Callers must pass the objects in the order the branch for kind casts them, target first and
     * payload second.
     */
    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind to 14, so run() later writes the byte array through the sender's X stream.
     */
    public TaskRunnable(d3.b0_2 sender, byte[] data, List list) {
        this.kind = 14;
        this.target = sender;
        this.payload = data;
    }

    /**
     * Source teardown runs at most once, because getAndSet(true) lets only the first caller
     * through. The executor shutdown, the quit and the completion still run on every call.
     * completer.set(null) is reached on every path that does not throw.
     */
    private final void shutDownPipeline() {
        final g0.x_2 pipeline = (g0.x_2)this.target;
        final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer)this.payload;
        final n2.y_2 sources = pipeline.g;
        // getAndSet returns the old value, so the block runs only for the caller that flips the
        // flag from false to true.
        if (!((AtomicBoolean)sources.j).getAndSet(true)) {
            final r.d_2 idSource = (r.d_2)sources.e;
            idSource.getClass();
            // f is cleared before lock b is taken; the cached c, counter e and collection d are
            // then reset together under b, so code that also locks b sees them change at once.
            idSource.f = false;
            synchronized (idSource.b) {
                idSource.c = null;
                idSource.e = 0;
                idSource.d.clear();
            }
            final r.g0_2 presenceSource = (r.g0_2)sources.f;
            presenceSource.getClass();
            Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
            // compareAndSet lets only a source that was still collecting cancel its job, and i is
            // cleared inside that branch even when no job had been stored.
            if (((AtomicBoolean)presenceSource.h).compareAndSet(true, false)) {
                final Job job = presenceSource.i;
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException)null);
                }
                presenceSource.i = null;
            }
            // isInitialized() stops the lazy value from being created just to be torn down, so
            // getValue() runs only when it already exists.
            if (sources.a.isInitialized()) {
                final z.z_2 value = (z.z_2)sources.a.getValue();
                synchronized (value.c) {
                    // d marks the value as closed; under lock c a second close throws before b()
                    // can run again.
                    if (value.d) {
                        throw new IllegalStateException("Check failed.");
                    }
                    ((e0.h)value.a.e.get()).b();
                    value.d = true;
                }
            }
        }
        // This part runs outside the once-only block, so a repeated call repeats it whenever f is
        // set.
        if (pipeline.f != null) {
            final Executor executor = pipeline.d;
            if (executor instanceof g0.p) {
                final g0.p wrapped = (g0.p)executor;
                final Object lock = wrapped.X;
                synchronized (lock) {
                    // The isShutdown check under lock X keeps shutdown() from being called twice
                    // on the wrapped service; an executor that is not a g0.p is not shut down
                    // here.
                    if (!wrapped.Y.isShutdown()) {
                        wrapped.Y.shutdown();
                    }
                }
            }
            pipeline.f.quit();
        }
        completer.set(null);
    }

    /**
     * Removes from the tracker's map every key whose a field equals the a of some entry in the
     * payload set, comparing by a rather than by whole key. Example: one entry with a equal to X
     * against keys (X,1), (X,2) and (Y,1) removes the first two and keeps (Y,1).
     */
    private final void removeEntries() {
        final i0_2 listener = (i0_2)this.target;
        final Set entries = (Set)this.payload;
        final SessionTracker store = listener.a;
        hc_2.a();
        // Matching and removal both happen under lock b, so code that also locks b cannot change
        // the map between them.
        synchronized (store.b) {
            for (g0.r_2 entry : (Set<g0.r_2>)entries) {
                final Iterable keys = ((HashMap)store.h_2).keySet();
                // Keys are collected first and removed afterwards, because removing from a HashMap
                // while iterating its keySet would throw ConcurrentModificationException.
                final ArrayList matches = new ArrayList<>();
                for (Object key : keys) {
                    if (((g0.r_2)key).a.equals(entry.a)) {
                        matches.add(key);
                    }
                }
                final int size = matches.size();
                int index = 0;
                while (index < size) {
                    final Object match = matches.get(index);
                    index++;
                    final g0.r_2 matchedEntry = (g0.r_2)match;
                    ((HashMap)store.h_2).remove(matchedEntry);
                }
            }
        }
    }

    /**
     * Every branch ends with its own return, so no case falls through into the next.
     */
    @java.lang.Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // signal.prepare() runs before the lock is taken; advance() and next.run() then
                // share one critical section on state.lock, so no other holder of that lock runs
                // between them.
                final TaskLoop loop = (TaskLoop)this.target;
                final TaskRunnable next = (TaskRunnable)this.payload;
                loop.signal.prepare();
                final codec.AsyncCodecCallback state = loop.state;
                synchronized (state.lock) {
                    state.advance();
                    next.run();
                }
                return;
            }
            case 1: {
                final CameraSettingsApplier applier = (CameraSettingsApplier)this.target;
                final pa.p request = (pa.p)this.payload;
                // The value apply returns for the request, settings and 0 is stored in result for
                // whoever reads it.
                applier.result.set(applier.apply(request, applier.settings, 0));
                return;
            }
            case 2: {
                final a8.a_2 factory = (a8.a_2)this.target;
                final Runnable task = (Runnable)this.payload;
                // Priority and, when set, the StrictMode policy are applied to the current thread
                // before the task, so the task runs under both; a null policy leaves the thread's
                // existing policy in place.
                android.os.Process.setThreadPriority(factory.c);
                final StrictMode.ThreadPolicy policy = factory.d;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                task.run();
                return;
            }
            case 3: {
                final Callable callback = (Callable)this.target;
                // The completion is taken from the holder's target field and cast to a8.i.
                final f1.h completion = (a8.i)((VideoEventChannelHolder)this.payload).target;
                // A value from call() is passed to j; an Exception thrown by call() or by j itself
                // goes to k.
                try {
                    completion.j(callback.call());
                }
                catch (Exception exception) {
                    completion.k(exception);
                }
                return;
            }
            case 4: {
                final Ref.ObjectRef first = (Ref.ObjectRef)this.target;
                final Ref.ObjectRef second = (Ref.ObjectRef)this.payload;
                // Both scopes are read from the refs when the task runs, not when it was built, so
                // whatever scope was assigned last is the one cancelled.
                kotlinx.coroutines.CoroutineScopeKt.cancel((kotlinx.coroutines.CoroutineScope)first.element, null);
                kotlinx.coroutines.CoroutineScopeKt.cancel((kotlinx.coroutines.CoroutineScope)second.element, null);
                return;
            }
            case 5: {
                final MultiHandler holder = (MultiHandler)this.target;
                final Object event = this.payload;
                final qa.h sink = (qa.h)holder.primary;
                // A null primary sink drops the event without any report.
                if (sink != null) {
                    sink.b(event);
                }
                return;
            }
            case 6: {
                final MultiHandler holder = (MultiHandler)this.target;
                final String errorText = (String)this.payload;
                final qa.h sink = (qa.h)holder.primary;
                if (sink != null) {
                    // The error carries the fixed code and the text but no details object; nothing
                    // is sent while the sink is null.
                    sink.a("MOBILE_SCANNER_BARCODE_ERROR", errorText, null);
                }
                return;
            }
            case 7: {
                final ba.f_2 handler = (ba.f_2)this.target;
                final pa.e event = (pa.e)this.payload;
                final qa.h sink = handler.Y;
                if (sink != null) {
                    // The event is converted by l0_2.a before it is sent, and only when the
                    // handler's sink Y is set.
                    sink.b(l0_2.a(event));
                }
                return;
            }
            case 8: {
                final ba.u_2 handler = (ba.u_2)this.target;
                final List list = (List)this.payload;
                final pa.q_2 result = handler.l0;
                if (result != null) {
                    // The pending result is answered with a two-key map, name set to barcode and
                    // data set to the list.
                    result.a(MapsKt.mapOf(new Pair[] { new Pair("name", "barcode"), new Pair("data", list) }));
                }
                // Clearing l0 makes the result single-use, so a later case 8 or 9 on the same
                // handler sends nothing until a new result is stored.
                handler.l0 = null;
                return;
            }
            case 9: {
                final ba.u_2 handler = (ba.u_2)this.target;
                final String errorText = (String)this.payload;
                final pa.q_2 result = handler.l0;
                if (result != null) {
                    result.c("MOBILE_SCANNER_BARCODE_ERROR", errorText, null);
                }
                // Same single-use rule as case 8: l0 is cleared even when it was already null.
                handler.l0 = null;
                return;
            }
            case 10: {
                final pa.q_2 result = (pa.q_2)this.target;
                final ca.d_2 state = (ca.d_2)this.payload;
                final Long textureId = state.g;
                final Double width = state.a;
                final Double height = state.b;
                final Integer sensorOrientation = state.d;
                final String naturalOrientation = state.c;
                final Integer torchState = state.f;
                final Boolean handlesCropAndRotation = state.e;
                final Integer numberOfCameras = state.h;
                final Integer cameraDirection = state.i;
                // Sends the camera state as one map, with size as a nested map of width and
                // height; Kotlin mapOf keeps null values, so unset fields reach the map as null.
                result.a(MapsKt.mapOf(new Pair[] { new Pair("textureId", textureId), new Pair("size", MapsKt.mapOf(new Pair[] { new Pair("width", width), new Pair("height", height) })), new Pair("naturalDeviceOrientation", naturalOrientation), new Pair("handlesCropAndRotation", handlesCropAndRotation), new Pair("sensorOrientation", sensorOrientation), new Pair("currentTorchState", torchState), new Pair("numberOfCameras", numberOfCameras), new Pair("cameraDirection", cameraDirection) }));
                return;
            }
            case 11: {
                final Exception ex = (Exception)this.target;
                final pa.q_2 result = (pa.q_2)this.payload;
                // instanceof is false for null, so a null exception also falls through to the
                // generic error.
                if (ex instanceof ba.b_2) {
                    result.c("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                    return;
                }
                if (ex instanceof ba.d_2) {
                    result.c("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                    return;
                }
                if (ex instanceof ba.z_2) {
                    result.c("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                    return;
                }
                // Any exception type not matched above gets the generic code and message.
                result.c("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                return;
            }
            case 12: {
                final i0.c_2 source = (i0.c_2)this.target;
                final b5.b_2 options = (b5.b_2)this.payload;
                // A null source is allowed and leaves the set empty.
                final Set ids = new HashSet<>();
                if (source != null) {
                    ids.addAll(source.a);
                }
                // getClass() throws NullPointerException when options.h_2 is null.
                options.h_2.getClass();
                return;
            }
            case 13: {
                final MultiHandler listener = (MultiHandler)this.target;
                final ImmutableList lines = (ImmutableList)this.payload;
                final d3.o_2 client = (d3.o_2)listener.secondary;
                client.getClass();
                final b0.c_2 sender = client.k0;
                final SparseArray pending = client.j0;
                final Pattern statusPattern = d3.f0_2.b;
                // Only the first line decides the direction; a line that fails the status pattern
                // goes to the other branch, where qc.e checks it against the request pattern
                // instead.
                if (statusPattern.matcher((CharSequence)lines.get(0)).matches()) {
                    // A response to one of the pending requests.
                    final Matcher matcher = statusPattern.matcher((CharSequence)lines.get(0));
                    qc.e(matcher.matches());
                    final String statusText = matcher.group(1);
                    statusText.getClass();
                    final int status = Integer.parseInt(statusText);
                    final int blankIndex = lines.indexOf("");
                    qc.e(blankIndex > 0);
                    final List headerLines = lines.subList(1, blankIndex);
                    final VideoEventChannelHolder headersBuilder = new VideoEventChannelHolder(11);
                    headersBuilder.addHeaders(headerLines);
                    final d3.p headers = new d3.p(headersBuilder);
                    final String separator = d3.f0_2.h;
                    final String body = Joiner.on(separator).join(lines.subList(blankIndex + 1, lines.size()));
                    final String cseqText = headers.b("CSeq");
                    cseqText.getClass();
                    // CSeq links the response to the request stored in pending under the same
                    // number; getClass() above throws NullPointerException when the header is
                    // missing, and this parse happens before the try block.
                    final int cseq = Integer.parseInt(cseqText);
                    final d3.r_2 errorListener = client.X;
                    final d3.g0_2 request = (d3.g0_2)pending.get(cseq);
                    // A response whose CSeq has no pending request is dropped. Otherwise the
                    // request is removed first, so a second response with the same CSeq is
                    // ignored.
                    if (request != null) {
                        pending.remove(cseq);
                        final int method = request.b;
                        Exception error;
                        try {
                            // Status 200 is handled per method further down; 401 may retry with
                            // authentication, 461 reports a transport error, 301 and 302 redirect,
                            // and any other status fails the client with the method name and
                            // status.
                            if (status != 200) {
                                if (status != 401) {
                                    if (status != 461) {
                                        if (status != 301 && status != 302) {
                                            d3.o_2.a(client, new androidx.datastore.preferences.protobuf.l_2(d3.f0_2.g(method) + " " + status));
                                            return;
                                        }
                                        // A state of -1 is kept; any other state goes back to 0
                                        // before the redirect.
                                        if (client.s0 != -1) {
                                            client.s0 = 0;
                                        }
                                        // A redirect without a Location header is reported through
                                        // the error listener and nothing is resent.
                                        final String location = headers.b("Location");
                                        if (location == null) {
                                            errorListener.e("Redirection without new location.", null);
                                            return;
                                        }
                                        // l0 takes the new location, n0 is replaced only when d()
                                        // returns non-null for it, and method 2 (the one the
                                        // Public check below calls DESCRIBE) is sent again to the
                                        // new URI on the same session.
                                        client.l0 = Uri.parse(location);
                                        final d3.d0_2 redirectInfo = d3.f0_2.d(client.l0);
                                        if (redirectInfo != null) {
                                            client.n0 = redirectInfo;
                                        }
                                        final Uri uri = client.l0;
                                        final String session = client.o0;
                                        sender.getClass();
                                        sender.l(sender.h(2, session, ImmutableMap.of("Accept", "application/sdp"), uri));
                                        return;
                                    }
                                    // The failed request's own Transport header is read, and
                                    // getClass() requires it to be present.
                                    final String description = d3.f0_2.g(method) + " " + status;
                                    final String transport = request.c.b("Transport");
                                    transport.getClass();
                                    // Only a method 10 request whose Transport lacks TCP gets
                                    // d3.w_2. Example: Transport RTP/AVP;unicast on method 10
                                    // gives w_2, while RTP/AVP/TCP or any other method gives the
                                    // generic error.
                                    d3.o_2.a(client, method == 10 && !transport.contains("TCP") ? new d3.w_2(description) : new androidx.datastore.preferences.protobuf.l_2(description));
                                    return;
                                }
                                // A 401 is retried only once: it needs n0 set and u0 still false,
                                // and u0 is then set so that a second 401 fails the client.
                                if (client.n0 != null && !client.u0) {
                                    final ImmutableList challenges = headers.a.get(d3.p.a("WWW-Authenticate"));
                                    if (challenges.isEmpty()) {
                                        throw k2.i0_2.b("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Challenges are parsed in order until one has X equal to 2;
                                    // if none does, the last one parsed stays in r0.
                                    for (int index = 0; index < challenges.size(); index++) {
                                        client.r0 = d3.f0_2.e((String)challenges.get(index));
                                        if (client.r0.X == 2) {
                                            break;
                                        }
                                    }
                                    sender.k();
                                    client.u0 = true;
                                    return;
                                }
                                d3.o_2.a(client, new androidx.datastore.preferences.protobuf.l_2(d3.f0_2.g(method) + " " + status));
                                return;
                            }
                            // Methods 1, 3, 7, 8, 9, 11 and 12 need no follow-up on 200. An
                            // unknown method throws IllegalStateException, which the catches below
                            // do not handle.
                            switch (method) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    return;
                                case 2:
                                    // The body is parsed by d3.l0_2.a; a k2.i0_2 or
                                    // IllegalArgumentException from that parse is caught below and
                                    // fails the client.
                                    listener.configureTracks(new MultiHandler(15, headers, d3.l0_2.a(body)));
                                    return;
                                case 4: {
                                    // Once q0 is set, which case 6 does when it starts the
                                    // keep-alive, this reply triggers no further request.
                                    final ImmutableList publicMethods = ImmutableList.copyOf(d3.f0_2.b(headers.b("Public")));
                                    if (client.q0 != null) {
                                        return;
                                    }
                                    // An empty Public list is accepted, but a non-empty list
                                    // without method 2 reports an error and nothing is sent.
                                    if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                        errorListener.e("DESCRIBE not supported.", null);
                                        return;
                                    }
                                    final Uri uri = client.l0;
                                    final String session = client.o0;
                                    sender.getClass();
                                    sender.l(sender.h(2, session, ImmutableMap.of("Accept", "application/sdp"), uri));
                                    return;
                                }
                                case 5:
                                    listener.resumePlayback();
                                    return;
                                case 6: {
                                    final String range = headers.b("Range");
                                    // A missing Range header uses h0_2.c.
                                    final h0_2 timing = range == null ? h0_2.c : h0_2.a(range);
                                    ImmutableList trackInfo;
                                    // A malformed RTP-Info header leaves an empty track list
                                    // instead of failing the whole response.
                                    try {
                                        final String rtpInfo = headers.b("RTP-Info");
                                        if (rtpInfo == null) {
                                            trackInfo = ImmutableList.of();
                                        }
                                        else {
                                            trackInfo = d3.i0_2.a(client.l0, rtpInfo);
                                        }
                                    }
                                    catch (k2.i0_2 parseError) {
                                        trackInfo = ImmutableList.of();
                                    }
                                    final ImmutableList tracks = ImmutableList.copyOf(trackInfo);
                                    final int sessionState = client.s0;
                                    // State must be 1 or 2 and becomes 2, so a repeated reply is
                                    // accepted.
                                    qc.p(sessionState == 1 || sessionState == 2);
                                    client.s0 = 2;
                                    if (client.q0 == null) {
                                        // The keep-alive is created only once, at half the session
                                        // value p0 that case 10 stored; Z stops it from being
                                        // posted twice. Example: p0 of 60000 gives a delay of
                                        // 30000.
                                        final long interval = client.p0 / 2L;
                                        final d3.n_2 keepAlive = new d3.n_2(client, interval);
                                        client.q0 = keepAlive;
                                        if (!keepAlive.Z) {
                                            keepAlive.Z = true;
                                            keepAlive.X.postDelayed(keepAlive, interval);
                                        }
                                    }
                                    // Marks the time as unset.
                                    client.w0 = -9223372036854775807L;
                                    client.Y.d(n2.f0_2.P(timing.a), tracks);
                                    return;
                                }
                                case 10: {
                                    // Both headers are mandatory; a missing one throws k2.i0_2,
                                    // which the catch below turns into a client failure.
                                    final String session = headers.b("Session");
                                    final String transport = headers.b("Transport");
                                    if (session == null || transport == null) {
                                        throw k2.i0_2.b("Missing mandatory session or transport header", null);
                                    }
                                    final d3.e0_2 sessionInfo = d3.f0_2.c(session);
                                    // State must not be -1 and becomes 1; the session id goes to
                                    // o0 and its X value to p0, which case 6 later halves for the
                                    // keep-alive.
                                    qc.p(client.s0 != -1);
                                    client.s0 = 1;
                                    client.o0 = (String)sessionInfo.Y;
                                    client.p0 = sessionInfo.X;
                                    client.b();
                                    return;
                                }
                                default:
                                    throw new IllegalStateException();
                            }
                        }
                        catch (k2.i0_2 parseError) {
                            error = parseError;
                        }
                        catch (IllegalArgumentException argumentError) {
                            error = argumentError;
                        }
                        d3.o_2.a(client, new androidx.datastore.preferences.protobuf.l_2(error));
                    }
                }
                else {
                    // A request from the server, answered with 405.
                    final Matcher matcher = d3.f0_2.a.matcher((CharSequence)lines.get(0));
                    // qc.e checks that the first line matches the request pattern.
                    qc.e(matcher.matches());
                    final String methodName = matcher.group(1);
                    methodName.getClass();
                    d3.f0_2.a(methodName);
                    final String uriText = matcher.group(2);
                    uriText.getClass();
                    Uri.parse(uriText);
                    // The header block and body are split the same way as in the response branch,
                    // and qc.e again requires an empty line after the first line.
                    final int blankIndex = lines.indexOf("");
                    qc.e(blankIndex > 0);
                    final List headerLines = lines.subList(1, blankIndex);
                    final VideoEventChannelHolder headersBuilder = new VideoEventChannelHolder(11);
                    headersBuilder.addHeaders(headerLines);
                    final d3.p headers = new d3.p(headersBuilder);
                    final String separator = d3.f0_2.h;
                    Joiner.on(separator).join(lines.subList(blankIndex + 1, lines.size()));
                    final String cseqText = headers.b("CSeq");
                    cseqText.getClass();
                    // The server's CSeq is echoed in the reply, so the server can match the 405 to
                    // its request.
                    int cseq = Integer.parseInt(cseqText);
                    final d3.o_2 owner = (d3.o_2)sender.h0;
                    // Reply headers come from owner.Z, the session o0 and the echoed CSeq, and the
                    // reply is built with status 405 and an empty body.
                    final VideoEventChannelHolder replyHeadersBuilder = new VideoEventChannelHolder(owner.Z, owner.o0, cseq);
                    final b0.c_2 reply = new b0.c_2(405, new d3.p(replyHeadersBuilder), "");
                    final d3.p replyHeaders = (d3.p)reply.Y;
                    final int replyStatus = reply.Z;
                    qc.e(replyHeaders.b("CSeq") != null);
                    // The reply lines are the status line, one Name: value line per header value
                    // in key order, an empty line and the body. Example: with only CSeq 5 they
                    // read RTSP/1.0 405 Method Not Allowed, CSeq: 5, an empty line and an empty
                    // body.
                    final ImmutableList.Builder replyLines = ImmutableList.builderWithExpectedSize(4);
                    ImmutableList message;
                    buildReply: {
                        String reason;
                        // Only the statuses listed here have a reason phrase. Any other status
                        // calls CameraCallbacks.unsupported(), which throws IllegalArgumentException.
                        switch (replyStatus) {
                            case 200:
                                reason = "OK";
                                break;
                            case 301:
                                reason = "Move Permanently";
                                break;
                            case 302:
                                reason = "Move Temporarily";
                                break;
                            case 400:
                                reason = "Bad Request";
                                break;
                            case 401:
                                reason = "Unauthorized";
                                break;
                            case 404:
                                reason = "Not Found";
                                break;
                            case 405:
                                reason = "Method Not Allowed";
                                break;
                            case 454:
                                reason = "Session Not Found";
                                break;
                            case 455:
                                reason = "Method Not Valid In This State";
                                break;
                            case 456:
                                reason = "Header Field Not Valid";
                                break;
                            case 457:
                                reason = "Invalid Range";
                                break;
                            case 461:
                                reason = "Unsupported Transport";
                                break;
                            case 500:
                                reason = "Internal Server Error";
                                break;
                            case 505:
                                reason = "RTSP Version Not Supported";
                                break;
                            default:
                                app.camera.CameraCallbacks.unsupported();
                                message = null;
                                break buildReply;
                        }
                        final String ignored = n2.f0_2.a;
                        replyLines.add("RTSP/1.0 " + replyStatus + " " + reason);
                        final ImmutableListMultimap headerMap = replyHeaders.a;
                        final Iterator iterator = headerMap.keySet().iterator();
                        while (iterator.hasNext()) {
                            final String name = (String)iterator.next();
                            final ImmutableList values = headerMap.get(name);
                            for (int index = 0; index < values.size(); index++) {
                                final Object[] formatArgs = { name, values.get(index) };
                                replyLines.add(String.format(Locale.US, "%s: %s", formatArgs));
                            }
                        }
                        replyLines.add("");
                        replyLines.add((String)reply.h0);
                        message = replyLines.build();
                    }
                    // The built lines are handed to owner.m0.b to be sent.
                    owner.m0.b(message);
                    // Z is raised to at least one above the server's CSeq and never lowered.
                    // Example: Z of 3 and CSeq 7 give 8, while Z of 10 stays 10.
                    final int lastCseq = sender.Z;
                    cseq++;
                    sender.Z = Math.max(lastCseq, cseq);
                }
                return;
            }
            case 14: {
                final d3.b0_2 sender = (d3.b0_2)this.target;
                final byte[] data = (byte[])this.payload;
                sender.getClass();
                try {
                    // Any Exception from write, including IOException, is caught and dropped, so a
                    // failed send is not reported from here.
                    sender.X.write(data);
                }
                catch (Exception ignored) {
                }
                return;
            }
            case 15: {
                ((kotlinx.coroutines.CancellableContinuation)this.target).resumeUndispatched((kotlinx.coroutines.CoroutineDispatcher)this.payload, kotlin.Unit.INSTANCE);
                return;
            }
            case 16: {
                final ObservedValue value = (ObservedValue)this.target;
                ((m0.g1_2)this.payload).b(value);
                return;
            }
            case 17: {
                shutDownPipeline();
                return;
            }
            case 18: {
                final s1_2 first = (s1_2)this.target;
                final s1_2 second = (s1_2)this.payload;
                // first is required and is called before second, which is skipped when null.
                first.a();
                if (second != null) {
                    second.a();
                }
                return;
            }
            case 19: {
                final i1_2 value = (i1_2)this.target;
                ((m0.g1_2)this.payload).b(value);
                return;
            }
            case 20: {
                ((l1_2)this.target).f((a2_2)this.payload);
                return;
            }
            case 21: {
                final JobService service = (JobInfoSchedulerService)this.target;
                final JobParameters parameters = (JobParameters)this.payload;
                // Passing false to jobFinished tells JobScheduler not to reschedule this job.
                service.jobFinished(parameters, false);
                return;
            }
            case 22: {
                ((n2.f_2)this.target).accept(this.payload);
                return;
            }
            case 23: {
                ((d1_2)this.target).E((p3.a0_2)this.payload);
                return;
            }
            case 24: {
                ((j4.e)this.target).d((Typeface)this.payload);
                return;
            }
            case 25: {
                final Context context = (Context)this.target;
                final n2.e condition = (n2.e)this.payload;
                // The static field is assigned before the condition is opened, so its waiters
                // can read it.
                l2.i.a = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                condition.c();
                return;
            }
            case 26: {
                removeEntries();
                return;
            }
            case 27: {
                final m0.e0_2 owner = (m0.e0_2)this.target;
                final androidx.lifecycle.c0_2 observer = (androidx.lifecycle.c0_2)this.payload;
                owner.o().J().j(observer);
                return;
            }
            case 28: {
                final m0.c0_2 camera = (m0.c0_2)this.target;
                final m0.g0_2 callback = (m0.g0_2)this.payload;
                camera.J().f(callback);
                return;
            }
            default: {
                // Any kind outside 0 to 28 ends up here and removes the owner from registry.c
                // under lock a.
                final m0_2 registry = (m0_2)this.target;
                final m0.e0_2 owner = (m0.e0_2)this.payload;
                // The last removal calls e.set(null) and clears e and d. At that point e must be
                // non-null, or getClass() throws NullPointerException.
                synchronized (registry.a) {
                    registry.c.remove(owner);
                    if (registry.c.isEmpty()) {
                        registry.e.getClass();
                        registry.e.set(null);
                        registry.e = null;
                        registry.d = null;
                    }
                }
                return;
            }
        }
    }
}
