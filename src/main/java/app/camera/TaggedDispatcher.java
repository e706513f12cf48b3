/*
 * Implements many single-method callback interfaces with one class, where the int `kind` picks the
 * branch and the `target` object is cast to whatever that branch needs. Each instance therefore
 * works only if its kind and target type agree; a mismatch fails with ClassCastException at the
 * cast. Branches cover image intake into a three-slot ring buffer, camera repository shutdown,
 * SQLite bookkeeping, surface provision, zoom, key-event replies and a token-request retry. Some
 * branches build another instance (kind 20) whose default branch later stores a completer into the
 * shared repository.
 */
package app.camera;

import app.bridge.JobFutureCallbacks;
import app.bridge.TokenRequestClient;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import kotlinx.coroutines.Job;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import f7.h9_2;
import f7.lc_2;

import g0.a2_2;
import g0.f1_2;
import g0.i1_2;
import g0.l1_2;
import g0.r1_2;
import g0.u1_2;
import g0.z0_2;

import io.flutter.view.TextureRegistry;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collection;
import java.util.concurrent.ScheduledFuture;

import m0.g1_2;
import m0.h1_2;

import org.json.JSONException;
import org.json.JSONObject;


public final class TaggedDispatcher implements CallbackToFutureAdapter.Resolver, l1_2, n7.g_2, n7.e, ZoomSuggestionOptions.ZoomCallback, r0.a_2, n.a_2, eb.c_2, g0.i0_2, g1_2, i6.b_2, o2.t_2, n2.f_2, qa.c_2, n7.c_2 {

    /**
     * The zoom controller argument is not kept; kind is fixed at 2, and the surface producer
     * becomes the target that `f` expects.
     */
    public TaggedDispatcher(ba.p zoomController, TextureRegistry.SurfaceProducer surfaceProducer) {
        this.kind = 2;
        this.target = surfaceProducer;
    }

    // Selects which wrapped callback this instance stands for.
    public final int kind;
    /**
     * The runtime type must match the cast made by the branch that `kind` selects.
     */
    public final Object target;

    public TaggedDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(Object value) {
        // Kind 3 forwards to a `ba.g_2` target; any other kind forwards to a `ba.h` target.
        switch (this.kind) {
            case 3:
                ((ba.g_2) this.target).a(value);
                return;
            default:
                ((ba.h) this.target).a(value);
                return;
        }
    }

    @Override
    public void accept(Object any) {
        switch (this.kind) {
            case 21:
                // Kind 21 encodes the entry's bytes with `l0.e.k`, always appends the result to
                // `queue.c`, and also passes it to `queue.f` only when the threshold is unset or
                // `entry.d` reaches it. For example, with `j` = 5000 an entry with d = 4000 is
                // stored but not passed on.
                m4.h queue = (m4.h) this.target;
                m4.a_2 entry = (m4.a_2) any;
                long time = entry.b;
                com.google.common.collect.ImmutableList items = entry.a;
                byte[] bytes = l0.e.k(entry.c, items);
                m4.g_2 encoded = new m4.g_2(time, bytes);
                queue.c.add(encoded);
                long threshold = queue.j;
                // -9223372036854775807L marks an unset time.
                if (threshold == -9223372036854775807L || entry.d >= threshold) {
                    queue.f(encoded);
                }
                return;
            default:
                ((com.google.common.collect.ImmutableList.Builder) this.target).add((m4.a_2) any);
                return;
        }
    }

    @Override
    public ListenableFuture apply(Object input) {
        // Ignores `kind` and always casts the target to `JobFutureCallbacks`.
        return (ListenableFuture) ((JobFutureCallbacks) this.target).asFuture(input);
    }

    @Override
    public void b(h1_2 imageReader) {
        try {
            switch (this.kind) {
                case 15:
                    i1_2 metadataReader = (i1_2) this.target;
                    // The counter is raised under monitor X before `i` reads the image, so the
                    // increment is ordered under the same lock.
                    synchronized (metadataReader.X) {
                        metadataReader.Z++;
                    }
                    metadataReader.i(imageReader);
                    return;
                default:
                    ZslImageIntake intake = (ZslImageIntake) this.target;
                    imageReader.getClass();
                    try {
                        // A null image means nothing is available, and the method returns without
                        // work. An IllegalStateException from the reader is caught and logged only
                        // when `h9_2.f()` is true.
                        f1_2 image = imageReader.acquireLatestImage();
                        if (image != null) {
                            ImageRingBuffer ringBuffer = intake.ringBuffer;
                            ringBuffer.getClass();
                            z0_2 imageInfo = image.k();
                            m0.v_2 captureResult;
                            // A capture result exists only when the image info is an `s0.b_2`;
                            // otherwise the image is closed and dropped.
                            if (imageInfo instanceof s0.b_2) {
                                captureResult = ((s0.b_2) imageInfo).a;
                            } else {
                                captureResult = null;
                            }
                            if (captureResult == null) {
                                ((CameraCallbacks) ringBuffer.removeCallback).getClass();
                                image.close();
                                return;
                            }
                            boolean converged = true;
                            // An image is kept only if focus is LOCKED_FOCUSED or PASSIVE_FOCUSED
                            // and both `f()` and `g()` are CONVERGED. For example, PASSIVE_FOCUSED
                            // with `f()` CONVERGED but `g()` not converged is closed.
                            if ((captureResult.j() != m0.s_2.LOCKED_FOCUSED && captureResult.j() != m0.s_2.PASSIVE_FOCUSED) || (captureResult.f() != m0.r_2.CONVERGED || captureResult.g() != m0.t_2.CONVERGED)) {
                                converged = false;
                            }
                            if (!converged) {
                                ((CameraCallbacks) ringBuffer.removeCallback).getClass();
                                image.close();
                                return;
                            }
                            Object evicted = null;
                            // The deque holds at most 3 images, newest first. Once it is full, the
                            // value from removeOldest() is taken as evicted before the new image is added.
                            synchronized (ringBuffer.lock) {
                                if (ringBuffer.images.size() >= 3) {
                                    evicted = ringBuffer.removeOldest();
                                }
                                ringBuffer.images.addFirst(image);
                            }
                            // The kept image is not closed here; it now lives in the deque. The
                            // evicted image is closed only when `removeCallback` is set and an
                            // eviction happened.
                            if (((CameraCallbacks) ringBuffer.removeCallback) == null || evicted == null) {
                                return;
                            }
                            ((f1_2) evicted).close();
                        }
                    } catch (IllegalStateException e) {
                        if (h9_2.f()) {
                            Log.e("CXCP", "Failed to acquire latest image");
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean c(View view) {
        // Returns true as soon as the view is an instance of any listed class; an empty array
        // gives false.
        Class[] types = (Class[]) this.target;
        for (Class type : types) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object d() {
        switch (this.kind) {
            case 16:
                h6.f_2 store = (h6.f_2) ((registry.SessionTracker) this.target).pendingKeys;
                SQLiteDatabase database = store.a();
                // Both statements commit together. If either throws, `endTransaction` runs without
                // `setTransactionSuccessful`, so the transaction is rolled back.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.Y.f()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            default:
                q8.y_2 uploadSessionCompleter = (q8.y_2) this.target;
                // Default branch: each `a6.j` returned by `e(new e2.a_2(17))` is passed to `D`
                // with 1 and false, one at a time.
                for (a6.j next : (Iterable<a6.j>) ((h6.f_2) uploadSessionCompleter.Z).e(new e2.a_2(17))) {
                    ((a6.i) uploadSessionCompleter.h0).D(next, 1, false);
                }
                return null;
        }
    }

    @Override
    public void e(u1_2 value) {
        ((g0.i0_2) this.target).e(value);
    }

    @Override
    public void f(a2_2 request) {
        TextureRegistry.SurfaceProducer surfaceProducer = (TextureRegistry.SurfaceProducer) this.target;
        // A null request throws NullPointerException here, before the producer is touched.
        request.getClass();
        // The callback is set before the size, so it is registered by the time the surface is
        // fetched and handed over. The result listener runs on the direct executor.
        surfaceProducer.setCallback(new s8.c_2(6, request));
        Size size = request.b;
        surfaceProducer.setSize(size.getWidth(), size.getHeight());
        Surface surface = surfaceProducer.getSurface();
        // Throws NullPointerException if the producer returns no surface, before `request.a` is
        // called.
        surface.getClass();
        request.a(surface, lc_2.a(), new ba.i(0, surface));
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                ((Job) this.target).invokeOnCompletion(new JobFutureCallbacks(12, completer));
                return "Job.asListenableFuture";
            case 13:
                g0.x_2 cameraX = (g0.x_2) this.target;
                cameraX.n.f();
                // The `r1_2` is reset under its own lock only if the lazy holder already made it,
                // so shutdown does not create it just to clear it.
                if (cameraX.o.isInitialized()) {
                    r1_2 value = (r1_2) cameraX.o.getValue();
                    synchronized (value.a) {
                        value.b.disable();
                        value.c.clear();
                        value.d = -1;
                    }
                }
                m0.m0_2 repository = cameraX.a;
                ListenableFuture deinitFuture;
                // Under lock a: with no cameras, the existing deinit future or `r0.h.Z` is used.
                // Otherwise a deinit future is made once, through a kind 20 instance that stores
                // its completer in `repository.e`. The cameras are then moved to c, each is
                // released with a `TaskRunnable` listener, and b is cleared.
                synchronized (repository.a) {
                    boolean isEmpty = repository.b.isEmpty();
                    deinitFuture = (ListenableFuture) repository.d;
                    if (isEmpty) {
                        if (deinitFuture == null) {
                            deinitFuture = r0.h.Z;
                        }
                    } else {
                        if (deinitFuture == null) {
                            deinitFuture = CallbackToFutureAdapter.getFuture(new TaggedDispatcher(20, repository));
                            repository.d = deinitFuture;
                        }
                        repository.c.addAll(repository.b.values());
                        for (m0.e0_2 camera : (Collection<m0.e0_2>) repository.b.values()) {
                            ListenableFuture released = camera.release();
                            app.worker.TaskRunnable onReleased = new app.worker.TaskRunnable(29, repository, camera);
                            released.addListener(onReleased, lc_2.a());
                        }
                        repository.b.clear();
                    }
                }
                app.worker.TaskRunnable onShutdown = new app.worker.TaskRunnable(17, cameraX, completer);
                // The shutdown step, holding the caller's completer, runs on executor `cameraX.d`
                // only after the deinit future completes.
                deinitFuture.addListener(onShutdown, cameraX.d);
                return "CameraX shutdownInternal";
            default:
                m0.m0_2 cameraRepository = (m0.m0_2) this.target;
                // The completer is stored under lock a so that code holding the same lock can
                // complete the deinit future later.
                synchronized (cameraRepository.a) {
                    cameraRepository.e = completer;
                }
                return "CameraRepository-deinit";
        }
    }

    @Override
    public void h(long time, n2.r_2 entry) {
        j4.l_2 owner = (j4.l_2) this.target;
        p3.b_2.f(time, entry, owner.L);
    }

    @Override
    public void j(Object reply) {
        TaggedDispatcher responder = (TaggedDispatcher) this.target;
        // `handled` stays false when the reply is null or its "handled" field cannot be read. `e`
        // on the inner target's `ba.v_2` is called in every case.
        boolean handled = false;
        if (reply != null) {
            try {
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((ba.v_2) responder.target).e(handled);
    }

    @Override
    public void onComplete(n7.j task) {
        switch (this.kind) {
            case 5:
                BarcodeScanner barcodeScanner = (BarcodeScanner) this.target;
                task.getClass();
                // Kind 5 closes the scanner whatever the task's outcome.
                barcodeScanner.close();
                return;
            case 26:
                q8.g0_2.c((Intent) this.target);
                return;
            case 27:
                ((model.ServiceRequest) this.target).completion.setResult(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    @Override
    public boolean setZoom(float ratio) {
        ba.u_2 owner = (ba.u_2) this.target;
        try {
            ba.p scanner = owner.o0;
            scanner.getClass();
            c1.b_2 camera = scanner.h;
            // Returns false only when the scanner has no camera, through the caught `ba.b0_2`.
            // With a camera but no control, the ratio is not applied and true is still returned. A
            // null `o0` throws NullPointerException, which is not caught.
            if (camera == null) {
                throw new ba.b0_2();
            }
            m0.b0_2 control = camera.d();
            if (control != null) {
                ((m0.b_2) control).h(ratio);
            }
            return true;
        } catch (ba.b0_2 e) {
            return false;
        }
    }

    @Override
    public Object then(n7.j task) {
        TokenRequestClient client = (TokenRequestClient) this.target;
        client.getClass();
        // Retries only when task.h() is false and the failure message contains
        // "FID_ALREADY_USED:". The cached FID is then deleted and the task from client.requestToken() is
        // returned; otherwise the original task is returned.
        if (!task.h() && (!(task.e() == null || TextUtils.isEmpty(task.e().getMessage()) || !task.e().getMessage().contains("FID_ALREADY_USED:")))) {
            Log.w("FirebaseMessaging", "FID_ALREADY_USED Detected. Retrying with FID cache clearing!");
            ((l8.e) client.installations).c.v().delete();
            task = client.requestToken();
        }
        return task;
    }

    @Override
    public Object apply_2(Object value) {
        // The cast to `Void` means `a` must return null; any other object throws
        // ClassCastException.
        return (Void) ((c1.c_2) this.target).a(value);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
