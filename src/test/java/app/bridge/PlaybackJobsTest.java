/*
 * Robolectric tests run the numbered cases of TaskRunner, TaskRunnable, HandlerThreadSupplier,
 * VideoEventChannelHolder and CameraCallbacks on playback objects: codec callbacks, a noisy-audio
 * receiver, a bandwidth estimator, render helpers, an audio-session setup and player listeners.
 * Each test builds the target's fields directly, runs one case and inspects the counters, lists or
 * flags the target changed. The shared ids and posts lists gather listener values and handler
 * posts, and idleMain drains the paused main looper so broadcasts and posted work actually run
 * before assertions. The last group pins edge rules: flush counts going below zero, which network
 * types reseed the estimate, and audio session ids of -1 or on a looper that has quit.
 */
package app.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsDispatcher;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import androidx.media.AudioAttributesImplApi21;
import app.camera.CameraCallbacks;
import app.camera.CommonUtils;
import app.camera.TaggedDispatcher;
import app.worker.HandlerThreadSupplier;
import app.worker.TaskLoop;
import app.worker.TaskRunnable;
import audio.NoisyAudioManager;
import audio.NoisyReceiver;
import bandwidth.BandwidthEstimator;
import bandwidth.NetworkListener;
import codec.AsyncCodecCallback;
import codec.BufferEnqueuer;
import com.google.common.collect.ImmutableList;
import events.AudioSessionState;
import java.lang.ref.Reference;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import mediautil.LooperHandler;
import mediautil.NetworkTypeWatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;
import player.PlayerCore;
import player.PlayerSetup;

@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Collects values handed to listeners and events during one test.
     */
    private final List<Object> ids = new ArrayList<>();
    /**
     * Collects every Runnable passed to the LooperHandler built in setUpAudioSession, whether or
     * not it later runs.
     */
    private final List<Runnable> posts = new ArrayList<>();

    /**
     * Counts flushInternal calls in place of the real flush work, so a test can see whether a
     * flush happened.
     */
    static class CountingCallback extends AsyncCodecCallback {
        int flushes;
        @Override public void flushInternal() { flushes++; }
    }

    /**
     * Counts g() calls and keeps the last argument passed to u().
     */
    static class PlayerListener implements k2.m0_2 {
        int finished;
        r2.l_2 error;
        @Override public void g() { finished++; }
        @Override public void u(r2.l_2 e) { error = e; }
    }

    /**
     * Robolectric's main looper is paused, so broadcasts and posted tasks only run once it is
     * idled.
     */
    private static void idleMain() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test public void hts1CallbackThreadSupplierGivesNewUnstartedThreads() {
        // Case 2 with mode 0 must give a thread named for the video callback that has not been
        // started yet.
        HandlerThread thread = (HandlerThread) new HandlerThreadSupplier(2, 0).get();
        assertEquals("ExoPlayer:MediaCodecAsyncAdapter:Video", thread.getName());
        assertEquals(Thread.State.NEW, thread.getState());
    }

    @Test public void hts2QueueingThreadSupplierNamesAnyOtherMode() {
        assertEquals("ExoPlayer:MediaCodecQueueingThread:Audio", ((Thread) new HandlerThreadSupplier(1, 5).get()).getName());
    }

    @Test public void trb1BufferStepRunsNextUnderTheCallbackLock() {
        AsyncCodecCallback state = new AsyncCodecCallback();
        List<Boolean> locked = new ArrayList<>();
        // The consumer records whether state.lock is held while it runs, so the single true entry
        // shows exactly one call made under the callback's lock.
        n2.f_2 consumer = v -> locked.add(Thread.holdsLock(state.lock));
        new TaskRunnable(0, new TaskLoop(new BufferEnqueuer(), state), new TaskRunnable(22, consumer, "x")).run();
        assertEquals(List.of(true), locked);
    }

    @Test public void trb21ValueReachesTheConsumer() {
        ImmutableList.Builder<Object> builder = ImmutableList.builder();
        m4.a_2 cues = new m4.a_2(ImmutableList.of(), 0, 0, 0);
        new TaskRunnable(22, new TaggedDispatcher(0, builder), cues).run();
        assertEquals(List.of(cues), builder.build());
    }

    @Test public void trb22SeekMapIsSetOnThePeriod() {
        h3.d1_2 period = new h3.d1_2();
        p3.a0_2 seekMap = new p3.a0_2() {};
        new TaskRunnable(23, period, seekMap).run();
        assertSame(seekMap, period.seekMap);
    }

    @Test public void trb23TypefaceReachesTheFontCallback() {
        List<Typeface> got = new ArrayList<>();
        new TaskRunnable(24, (j4.e) got::add, Typeface.DEFAULT).run();
        assertEquals(List.of(Typeface.DEFAULT), got);
    }

    @Test public void trb24AudioManagerIsSetBeforeTheConditionOpens() {
        // The static field is cleared first so the value the condition records can only have come
        // from case 25.
        l2.i.a = null;
        List<AudioManager> seen = new ArrayList<>();
        n2.e condition = new n2.e() {
            // The value is recorded on entry to c(), before the condition opens, which checks the
            // order of the two steps.
            @Override public synchronized boolean c() { seen.add(l2.i.a); return super.c(); }
        };
        new TaskRunnable(25, ctx, condition).run();
        assertEquals(List.of(ctx.getSystemService(AudioManager.class)), seen);
    }

    @Test public void trn3FlushCompletedFlushesWhenTheCountReachesZero() {
        CountingCallback callback = new CountingCallback();
        // With one pending flush, this completion brings the count to zero and must trigger
        // exactly one flush.
        callback.pendingFlushCount = 1;
        new TaskRunner(2, callback).run();
        assertEquals(1, callback.flushes);
    }

    @Test public void trn12PlaybackTaskIsExecuted() {
        AtomicInteger runs = new AtomicInteger();
        new TaskRunner(11, new playback.PlaybackTask(runs::incrementAndGet)).run();
        assertEquals(1, runs.get());
    }

    @Test public void trn20FrameSchedulerGetsTheFrame() {
        AtomicInteger frames = new AtomicInteger();
        new TaskRunner(19, new frame.FrameScheduler(frames::incrementAndGet)).run();
        assertEquals(1, frames.get());
    }

    /**
     * Wires the receiver, manager, listener and a playing player into one object graph, and
     * registers the receiver for the becoming-noisy broadcast; the registered flag is set
     * separately from that real registration.
     */
    private NoisyReceiver noisyReceiver(boolean registered) {
        NoisyReceiver receiver = new NoisyReceiver();
        receiver.manager = new NoisyAudioManager();
        receiver.manager.context = ctx;
        receiver.manager.receiver = receiver;
        receiver.manager.registered = registered;
        receiver.listener = new NoisyReceiver.Listener();
        receiver.listener.player = new PlayerCore();
        receiver.listener.player.playWhenReady = true;
        ctx.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), Context.RECEIVER_EXPORTED);
        return receiver;
    }

    /**
     * Sends the broadcast, idles the main looper so the receiver runs, and reports whether
     * playback is still requested.
     */
    private boolean playsAfterNoise(NoisyReceiver receiver) {
        ctx.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idleMain();
        return receiver.listener.player.playWhenReady;
    }

    @Test public void trn21NoisyReceiverIsUnregistered() {
        NoisyReceiver receiver = noisyReceiver(true);
        // Case 20 unregisters the receiver, so the later broadcast never reaches it and the player
        // keeps playing.
        new TaskRunner(20, receiver.manager).run();
        assertTrue(playsAfterNoise(receiver));
    }

    @Test public void trn22BecomingNoisyPausesOnlyARegisteredManager() {
        NoisyReceiver receiver = noisyReceiver(true);
        assertFalse(playsAfterNoise(receiver));
        // The pause is recorded with change reason 3, and a manager whose flag is false ignores
        // the broadcast.
        assertEquals(3, receiver.listener.player.playWhenReadyChangeReason);
        assertTrue(playsAfterNoise(noisyReceiver(false)));
    }

    /**
     * Seeds 500 transferred bytes, an initial estimate of 700000 for network type 2 and one stale
     * sample, so a reseed is visible in the event values and the cleared window.
     */
    private static BandwidthEstimator estimator(int type, String country) {
        BandwidthEstimator estimator = new BandwidthEstimator();
        estimator.networkType = type;
        estimator.countryCode = country;
        estimator.sampleBytesTransferred = 500;
        estimator.initialBitrateEstimates.put(2, 700_000L);
        estimator.percentileWindow.samples.add("old");
        return estimator;
    }

    private static List<Long> changeType(BandwidthEstimator estimator, int newType, boolean dead) {
        List<Long> samples = new ArrayList<>();
        // Each event is flattened to three longs, elapsed ms, bytes and estimate, so one list
        // compares the whole sequence.
        estimator.listeners.add((ms, bytes, estimate) -> samples.addAll(List.of((long) ms, bytes, estimate)));
        NetworkTypeWatcher.TypeSource source = new NetworkTypeWatcher.TypeSource();
        source.networkType = newType;
        NetworkListener listener = new NetworkListener(estimator);
        NetworkTypeWatcher watcher = new NetworkTypeWatcher(listener, source);
        // Clearing the reference makes the watcher find no listener, which covers the
        // dead-listener path.
        if (dead) watcher.listenerRef.clear();
        new TaskRunner(22, watcher).run();
        // Keeps the listener strongly reachable until the case has run, so only the explicit clear
        // above can empty the reference.
        Reference.reachabilityFence(listener);
        return samples;
    }

    private static List<Long> changeType(BandwidthEstimator estimator, int newType) {
        return changeType(estimator, newType, false);
    }

    @Test public void trn23NewNetworkTypeReseedsTheEstimate() {
        // The country code is null here, so it must be filled from the default locale, and US
        // makes the expected value certain.
        Locale.setDefault(Locale.US);
        BandwidthEstimator estimator = estimator(0, null);
        // Switching to type 2 emits one event of 0 ms, the 500 bytes carried over and the 700000
        // initial estimate stored for that type.
        assertEquals(List.of(0L, 500L, 700_000L), changeType(estimator, 2));
        assertEquals("US", estimator.countryCode);
        assertTrue(estimator.percentileWindow.samples.isEmpty());
    }

    @Test public void trn24FrameProcessorCallbackIsNotified() {
        AtomicInteger frames = new AtomicInteger();
        render.FrameProcessor processor = new render.FrameProcessor();
        processor.callback = frames::incrementAndGet;
        new TaskRunner(23, processor).run();
        assertEquals(1, frames.get());
    }

    @Test public void trn25PendingCountIsDecremented() {
        render.PendingCounter counter = new render.PendingCounter();
        counter.pendingCount = 5;
        new TaskRunner(24, counter).run();
        // Case 24 lowers the pending count by one, from 5 to 4.
        assertEquals(4, counter.pendingCount);
    }

    @Test public void trn26OutputHandlerIsFlushed() {
        AtomicInteger runs = new AtomicInteger();
        render.OutputHandler handler = new render.OutputHandler();
        handler.pendingOutput.add(runs::incrementAndGet);
        // The one queued output task must run exactly once when case 25 flushes the handler.
        new TaskRunner(25, handler).run();
        assertEquals(1, runs.get());
    }

    private AudioSessionState setUpAudioSession(int nextId, Looper looper) {
        // Setting the shadow AudioManager's counter fixes the next generated session id, so the
        // test knows the value case 28 will obtain.
        ReflectionHelpers.setField(Shadow.extract(ctx.getSystemService(AudioManager.class)), "audioSessionIdCounter", nextId);
        PlayerSetup setup = new PlayerSetup();
        setup.context = ctx;
        setup.audioSession = new AudioSessionState();
        setup.audioSession.listeners.add(ids::add);
        // Records each post before passing it on, so a test can tell whether case 28 posted at
        // all.
        setup.audioSession.handler = new LooperHandler(new Handler(looper)) {
            @Override public boolean post(Runnable task) { posts.add(task); return super.post(task); }
        };
        new TaskRunner(28, setup).run();
        return setup.audioSession;
    }

    @Test public void trn29AudioSessionIdIsStoredAndPosted() {
        // The id is stored at once, but listeners hear it only after the main looper runs the
        // posted task.
        assertEquals(17, setUpAudioSession(17, Looper.getMainLooper()).audioSessionId);
        idleMain();
        assertEquals(List.of(17), ids);
    }

    @Test public void trn30PlayerReleasedEventIsSent() {
        PlayerCore player = new PlayerCore();
        player.analytics = new AnalyticsDispatcher() {
            @Override public void sendEvent(EventTime time, int id, n2.i event) { ids.add(id); }
        };
        // This runner takes the player first and the int last; the dispatcher must send exactly
        // one event, with id 1034.
        new TaskRunner(player, 0).run();
        assertEquals(List.of(1034), ids);
    }

    @Test public void ve4UsageSixteenIsMappedToTwelve() {
        // Setting usage 16 on case 23 must build attributes whose usage is 12.
        assertEquals(12, ((AudioAttributesImplApi21) new VideoEventChannelHolder(23).setUsage(16).buildAudioAttributes()).attributes.getUsage());
    }

    @Test public void ve6SyncCodecInputIsQueuedFromOffsetZero() throws Exception {
        // The raw decoder copies input to output with 256-byte buffers, so the output buffer shows
        // the size and time given at queueing.
        ShadowMediaCodec.addDecoder("test.raw", new ShadowMediaCodec.CodecConfig(256, 256, (in, out) -> out.put(in)));
        MediaCodec codec = MediaCodec.createByCodecName("test.raw");
        codec.configure(new MediaFormat(), null, null, 0);
        codec.start();
        int index = codec.dequeueInputBuffer(0);
        // Queues 100 bytes from offset 0 with presentation time 5000 on the buffer just dequeued.
        new VideoEventChannelHolder(0, codec).d(index, 100, 5000, 0);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Output appears asynchronously, so the loop polls until a buffer index of zero or more
        // comes back.
        while (codec.dequeueOutputBuffer(info, 0) < 0) { }
        assertEquals(5000, info.presentationTimeUs);
        assertEquals(100, info.size);
    }

    @Test public void cc4IterationFinishedReachesTheListener() {
        PlayerListener listener = new PlayerListener();
        // Case 6 must call g() once on the listener.
        new CameraCallbacks(6).e(listener, new k2.n_2());
        assertEquals(1, listener.finished);
    }

    @Test public void cc6ReleaseTimeoutIsReportedAsError() {
        PlayerListener listener = new PlayerListener();
        new CameraCallbacks(5).a(listener);
        // Case 5 reports a u() error with type 2 and error code 1003.
        assertEquals(2, listener.error.type);
        assertEquals(1003, listener.error.errorCode);
    }

    @Test public void cc7EmptyEventsOnlyCheckTheListenerType() {
        PlayerListener listener = new PlayerListener();
        new CameraCallbacks(7).a(listener);
        // Case 7 calls nothing on the listener, but a null listener still throws, and case 0
        // rejects a listener of the wrong type with a ClassCastException.
        assertThrows(NullPointerException.class, () -> new CameraCallbacks(7).a(null));
        assertThrows(ClassCastException.class, () -> new CameraCallbacks(0).a(listener));
    }

    @Test public void cc8FunctionGivesNullOrACollector() {
        assertNull(new CameraCallbacks(0).apply("any"));
        n2.a0_2 clock = new n2.a0_2();
        // Only a r2.f0_2 instance makes apply return a collector bound to the given clock; case 0
        // returns null for any input.
        assertSame(clock, ((s2.f_2) new CameraCallbacks(new r2.f0_2()).apply(clock)).clock);
    }

    @Test public void cu1PrefixedMessagesAreLogged() {
        // The argument order differs: logWithInt takes the prefix before the tag, logWithString
        // takes the tag last, and both log prefix plus value.
        CommonUtils.logWithInt("n=", "T", 3);
        CommonUtils.logWithString("a", "b", "T");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals("n=3", logs.get(0).msg);
        assertEquals("ab", logs.get(1).msg);
    }

    @Test public void cu9EveryValueIsValidated() {
        CommonUtils.validateAll(0, 1, 2, 3, 4);
        // A single negative value among the arguments makes the whole call fail.
        assertThrows(IllegalArgumentException.class, () -> CommonUtils.validateAll(0, 1, 2, 3, -1));
    }

    // Rules the jobs rest on.

    @Test public void codecFlushBelowZeroRecordsAnErrorAndShutdownChangesNothing() {
        CountingCallback callback = new CountingCallback();
        // A completion with no pending flush drops the count to -1 and stores an
        // IllegalStateException instead of throwing.
        new TaskRunner(2, callback).run();
        assertEquals(-1, callback.pendingFlushCount);
        assertTrue(callback.internalException instanceof IllegalStateException);
        callback.pendingFlushCount = 1;
        // Once shutDown is set, the completion changes nothing and the count stays at 1.
        callback.shutDown = true;
        new TaskRunner(2, callback).run();
        assertEquals(1, callback.pendingFlushCount);
    }

    @Test public void bandwidthTypesZeroOneAndEightOnlyStoreTheType() {
        // Types 0, 1 and 8 are stored but emit no event and do not reseed the estimate.
        for (int type : new int[] {0, 1, 8}) {
            BandwidthEstimator estimator = estimator(0, null);
            assertEquals(List.of(), changeType(estimator, type));
            assertEquals(type, estimator.networkType);
        }
    }

    @Test public void bandwidthSetTypeChangesOnlyWithResetOnChange() {
        BandwidthEstimator kept = estimator(3, "FR");
        // Without resetOnNetworkTypeChange a change from type 3 keeps 3; with the flag set the
        // same change stores the new type and reseeds from the type 2 estimate.
        changeType(kept, 2);
        assertEquals(3, kept.networkType);
        BandwidthEstimator reset = estimator(3, "FR");
        reset.resetOnNetworkTypeChange = true;
        assertEquals(List.of(0L, 500L, 700_000L), changeType(reset, 2));
    }

    @Test public void bandwidthSameTypeWithAKnownCountryOrADeadListenerIsSkipped() {
        BandwidthEstimator known = estimator(2, "FR");
        known.resetOnNetworkTypeChange = true;
        // Reporting the type already held when the country is known emits nothing, even with
        // resetOnNetworkTypeChange set.
        assertEquals(List.of(), changeType(known, 2));
        BandwidthEstimator dead = estimator(0, null);
        changeType(dead, 2, true);
        // With the listener reference cleared, the estimator keeps type 0.
        assertEquals(0, dead.networkType);
    }

    @Test public void audioSessionIdOfMinusOneIsStoredAsZero() {
        // A generated id of -1 is stored as 0.
        assertEquals(0, setUpAudioSession(-1, Looper.getMainLooper()).audioSessionId);
    }

    @Test public void audioSessionOnADeadLooperIsStoredButNotPosted() throws Exception {
        HandlerThread thread = new HandlerThread("dead");
        thread.start();
        Looper looper = thread.getLooper();
        // The looper is quit and its thread joined before use, so any post to it could not run.
        thread.quit();
        thread.join();
        assertEquals(9, setUpAudioSession(9, looper).audioSessionId);
        // posts stays empty because the override records every call, which shows case 28 skips the
        // post entirely while still storing the id.
        assertEquals(List.of(), posts);
    }
}
