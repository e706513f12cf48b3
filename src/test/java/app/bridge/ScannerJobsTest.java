/*
 * Tests for the scanner jobs and their helpers. TaskRunnable picks a job by kind and delivers
 * events, errors, orientation, analyze replies, start replies and start failures to a
 * ChannelRecorder. Other tests cover permission answers, flags, the scanner event channel, preview
 * surfaces, scanner closing and zoom. The error helper builds the recorded shape of an error
 * reply. startFails clears the recorder before each run, so one test can check several failures in
 * turn.
 */
package app.bridge;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Size;
import app.camera.CameraCallbacks;
import app.camera.TaggedDispatcher;
import app.worker.TaskRunnable;
import com.google.mlkit.vision.barcode.BarcodeScannerClient;
import io.flutter.embedding.engine.ChannelRecorder;
import io.flutter.view.SurfaceProducerRecorder;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScannerJobsTest {
    private final ChannelRecorder rec = new ChannelRecorder();

    /**
     * Every error reply checked here has null details.
     */
    private static List<Object> error(String code, String message) {
        return asList("error", code, message, null);
    }

    private void startFails(Exception e, String code, String message) {
        rec.calls.clear();
        new TaskRunnable(11, e, rec).run();
        assertEquals(asList(error(code, message)), rec.calls);
    }

    /**
     * With rec as the sink, kind 5 sends the event as success and kind 6 sends the text as an
     * error with the barcode error code.
     */
    @Test public void trb6EventAndErrorGoToTheSink() {
        MultiHandler holder = new MultiHandler(8, rec, null);
        Object event = singletonMap("name", "barcode");
        new TaskRunnable(5, holder, event).run();
        new TaskRunnable(6, holder, "bad").run();
        assertEquals(asList(asList("success", event), error("MOBILE_SCANNER_BARCODE_ERROR", "bad")), rec.calls);
    }

    /**
     * The orientation is sent as its enum name, not as an ordinal.
     */
    @Test public void trb7OrientationIsSentByName() {
        ba.f_2 listener = new ba.f_2();
        listener.Y = rec;
        new TaskRunnable(7, listener, pa.e.LANDSCAPE_LEFT).run();
        assertEquals(asList(asList("success", "LANDSCAPE_LEFT")), rec.calls);
    }

    /**
     * The expected toString shows name before data, so the reply map keeps insertion order.
     */
    @Test public void trb8AnalyzeReplyHasNameThenData() {
        ba.u_2 handler = new ba.u_2();
        handler.l0 = rec;
        new TaskRunnable(8, handler, asList("c1")).run();
        assertEquals("{name=barcode, data=[c1]}", rec.calls.get(0).get(1).toString());
    }

    /**
     * The expected string fixes both the key order of the start reply and each value.
     * cameraDirection is null for this state.
     */
    @Test public void trb9StartReplyListsTheState() {
        ca.d_2 s = new ca.d_2();
        s.a = 1280.0; s.b = 720.0; s.c = "PORTRAIT_UP"; s.d = 90; s.e = false; s.f = 0; s.g = 7L; s.h = 2;
        new TaskRunnable(10, rec, s).run();
        assertEquals("{textureId=7, size={width=1280.0, height=720.0}, naturalDeviceOrientation=PORTRAIT_UP, "
                + "handlesCropAndRotation=false, sensorOrientation=90, currentTorchState=0, numberOfCameras=2, "
                + "cameraDirection=null}", rec.calls.get(0).get(1).toString());
    }

    @Test public void trb10AlreadyStartedIsReported() {
        startFails(new ba.b_2(), "MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.");
    }

    /**
     * A null permission state counts as granted and is answered with true.
     */
    @Test public void ve3GrantedPermissionAnswersTrue() {
        new VideoEventChannelHolder(0, rec).reportPermissionState(null);
        assertEquals(asList(asList("success", true)), rec.calls);
    }

    /**
     * Turning a flag on adds it. Turning another flag off does not add it, so only 5 is present.
     */
    @Test public void ve13FlagIsAddedOnlyWhenOn() {
        VideoEventChannelHolder flags = new VideoEventChannelHolder(29);
        flags.setActive(5, true);
        flags.setActive(6, false);
        assertEquals(Collections.singleton(5), ((ba.v_2) flags.target).flags);
    }

    /**
     * The channel registers under its scanner event name with itself as the handler. Posted events
     * reach the sink only after the main looper runs. After onCancel, newly posted events are
     * dropped.
     */
    @Test public void mh8EventChannelDeliversOnTheMainLooper() {
        MultiHandler channel = new MultiHandler((qa.f_2) rec);
        qa.i registered = (qa.i) channel.secondary;
        assertEquals("dev.steenbakker.mobile_scanner/scanner/event", registered.name);
        assertSame(channel, registered.handler);
        channel.n(rec);
        channel.postEvent(singletonMap("a", 1));
        assertTrue(rec.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(asList("success", singletonMap("a", 1))), rec.calls);
        channel.onCancel();
        channel.postEvent(singletonMap("b", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rec.calls.size());
    }

    /**
     * Events queued before a sink exists are replayed in order once one is attached. The queue
     * ends empty and the sink is kept in secondary.
     */
    @Test public void mh9QueuedEventsReplayInOrder() {
        MultiHandler buffered = new MultiHandler(12);
        List<Object> queue = (List<Object>) buffered.primary;
        queue.add(singletonMap("a", 1));
        queue.add(singletonMap("b", 2));
        buffered.n(rec);
        assertEquals(asList(asList("success", singletonMap("a", 1)), asList("success", singletonMap("b", 2))), rec.calls);
        assertTrue(queue.isEmpty());
        assertSame(rec, buffered.secondary);
    }

    /**
     * A permission result must end the request: the request flag is cleared, the pending object is
     * dropped, and the answer is true.
     */
    @Test public void mh11PermissionResultEndsTheRequest() {
        ba.v_2 perms = new ba.v_2();
        perms.a = true;
        perms.b = new Object();
        new MultiHandler(0, perms, new VideoEventChannelHolder(0, rec)).setError(null);
        assertFalse(perms.a);
        assertNull(perms.b);
        assertEquals(asList(asList("success", true)), rec.calls);
    }

    /**
     * Tag 3 and tag 0 each deliver the value to the listener type they wrap.
     */
    @Test public void td1ValueGoesToTheKindsListener() {
        ba.g_2 first = new ba.g_2();
        ba.h other = new ba.h();
        new TaggedDispatcher(3, first).a("v");
        new TaggedDispatcher(0, other).a("w");
        assertEquals(asList("v", "w"), asList(first.value, other.value));
    }

    /**
     * The producer must be called in the order setCallback, setSize, getSurface, using the
     * request's 640 by 480 resolution. Its surface is handed both to the request and to the result
     * listener.
     */
    @Test public void td11PreviewSurfaceComesFromTheProducer() {
        SurfaceProducerRecorder producer = new SurfaceProducerRecorder();
        g0.a2_2 request = new g0.a2_2(new Size(640, 480));
        new TaggedDispatcher(new ba.p(), producer).f(request);
        assertEquals(asList("setCallback", "setSize", "getSurface"), producer.calls);
        assertEquals(asList(640, 480), asList(producer.width, producer.height));
        assertSame(producer.getSurface(), request.surface);
        assertSame(request.surface, ((ba.i) request.resultListener).surface);
    }

    /**
     * The task reports failure, yet the scanner must still be closed exactly once.
     */
    @Test public void td17ScannerClosesWhateverTheResult() {
        BarcodeScannerClient scanner = new BarcodeScannerClient();
        new TaggedDispatcher(5, scanner).onComplete(new n7.j() {
            @Override public boolean h() { return false; }
            @Override public Exception e() { return new Exception("x"); }
        });
        assertEquals(1, scanner.closed);
    }

    /**
     * Zoom 2.0 is applied to the camera control and reported as true.
     */
    @Test public void td21ZoomIsSetOnTheCameraControl() {
        m0.b_2 control = new m0.b_2();
        assertTrue(zoom(control, true).setZoom(2.0f));
        assertEquals(2.0f, control.zoomRatio, 0f);
    }

    /**
     * Without a camera, owner.o0.h stays unset. With one, its control may still be null, as in the
     * last test.
     */
    private static TaggedDispatcher zoom(m0.b_2 control, boolean withCamera) {
        ba.u_2 owner = new ba.u_2();
        owner.o0 = new ba.p();
        if (withCamera) {
            owner.o0.h = new c1.b_2();
            owner.o0.h.control = control;
        }
        return new TaggedDispatcher(0, owner);
    }

    /**
     * Without a consumer, the listener must still hold the same surface the request received, and
     * results run on the executor from f7.lc_2.a().
     */
    @Test public void cc5PreviewSurfaceWithoutConsumer() {
        g0.a2_2 request = new g0.a2_2(new Size(1280, 720));
        new CameraCallbacks(0).f(request);
        s0.c_2 listener = (s0.c_2) request.resultListener;
        assertSame(request.surface, listener.surface);
        assertSame(f7.lc_2.a(), request.resultExecutor);
    }

    // Rules the scanner jobs rest on.

    @Test public void noSinkAttachedDropsEventsErrorsAndOrientation() {
        MultiHandler holder = new MultiHandler(8, null, null);
        new TaskRunnable(5, holder, Collections.emptyMap()).run();
        new TaskRunnable(6, holder, "bad").run();
        new TaskRunnable(7, new ba.f_2(), pa.e.PORTRAIT_UP).run();
    }

    /**
     * Only the first result is answered. After that l0 is null, so the empty data list and the
     * second error are dropped.
     */
    @Test public void analyzeResultIsAnsweredOnceThenCleared() {
        ba.u_2 handler = new ba.u_2();
        handler.l0 = rec;
        new TaskRunnable(9, handler, "No barcode").run();
        new TaskRunnable(8, handler, asList()).run();
        new TaskRunnable(9, handler, "again").run();
        assertEquals(asList(error("MOBILE_SCANNER_BARCODE_ERROR", "No barcode")), rec.calls);
        assertNull(handler.l0);
    }

    /**
     * Each start exception type maps to its own error code and message. Any other exception falls
     * back to the generic error.
     */
    @Test public void startFailureGivesEachErrorCode() {
        startFails(new ba.d_2(), "MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.");
        startFails(new ba.z_2(), "MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.");
        startFails(new RuntimeException(), "MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.");
    }

    /**
     * Denied is answered as success false, a pending request as an error, and any other state as
     * the generic error.
     */
    @Test public void permissionStatesOtherThanGranted() {
        VideoEventChannelHolder answer = new VideoEventChannelHolder(0, rec);
        answer.reportPermissionState("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED");
        answer.reportPermissionState("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING");
        answer.reportPermissionState("other");
        assertEquals(asList(asList("success", false),
                error("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING", "Another request is ongoing and multiple requests cannot be handled at once."),
                error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.")), rec.calls);
    }

    /**
     * With no camera, zoom reports false. With a camera but no control it still reports true.
     */
    @Test public void zoomWithNoCameraOrNoControl() {
        assertFalse(zoom(null, false).setZoom(2.0f));
        assertTrue(zoom(null, true).setZoom(2.0f));
    }
}
