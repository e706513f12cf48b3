/*
 * run selects a branch by kind and casts payload to the type that branch needs, so a payload that
 * does not match its kind fails with ClassCastException. Kinds 0 to 28 have their own branch; any
 * other kind, including the 29 set by the PlayerCore constructor, reaches the default branch. Some
 * branches post a new TaskRunner: kind 15 posts kind 17, and kind 16 reposts itself while work
 * remains. Any Throwable from a branch is rethrown unchanged, which lets checked exceptions such
 * as InterruptedException from awaitTermination leave run without being wrapped.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.SystemClock;
import android.os.Trace;
import android.provider.FontsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import analytics.AnalyticsDispatcher;
import app.camera.CameraCallbacks;
import audio.AudioManagers;
import audio.NoisyAudioManager;
import audio.NoisyReceiver;
import bandwidth.BandwidthEstimator;
import bandwidth.NetworkListener;
import bandwidth.PercentileWindow;
import camera.CameraFeatureProvider;
import codec.AsyncCodecCallback;
import kotlinx.coroutines.CoroutineScopeKt;
import core.QueueDrainer;
import core.Request;
import core.RequestProcessor;
import app.camera.TaggedDispatcher;
import emoji.FontMetadataLoader;
import events.AudioSessionState;
import executors.QueuedExecutor;
import fontprovider.FontProviderHelper;
import fonts.FontResult;
import frame.FrameScheduler;
import loader.EngineLoader;
import mediautil.DeviceInfo;
import mediautil.ListenerTask;
import mediautil.LooperHandler;
import mediautil.NetworkTypeWatcher;
import model.EmojiMetadata;
import model.ServiceRequest;
import playback.PlaybackTask;
import player.PlayerCore;
import player.PlayerSetup;
import registry.Entry;
import registry.EntryKey;
import registry.SessionTracker;
import registry.SubscriptionRegistry;
import render.FrameProcessor;
import render.OutputHandler;
import render.PendingCounter;
import scheduling.RefreshController;
import support.BufferMapper;
import support.MetadataLoaderCallback;
import support.MetadataReader;
import support.TextCase;
import support.TraceNames;
import support.TypefaceBuilder;
import tasks.TaskQueue;
import tracing.TraceSupport;
import typeface.TypefaceSupport;
import work.DeferredTask;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

// Runnable that performs one of several small tasks, selected by kind, on its payload.
public final class TaskRunner implements Runnable {
   /**
    * Its type depends on kind; see the cast in each branch of run.
    */
   public final Object payload;
   public final int kind;

   /**
    * marker is ignored; kind 29 has no case of its own, so run takes the default branch and sends
    * the analytics event.
    */
   public TaskRunner(PlayerCore player, int marker) {
      this.kind = 29;
      this.payload = player;
   }

   /**
    * Returns at once when no callback is registered. Otherwise it fetches the font, builds the
    * typeface and metadata, and reports to the callback. Either path ends in cleanUp.
    */
   private final void loadEmojiMetadata() {
      FontMetadataLoader loader = (FontMetadataLoader) this.payload;
      synchronized (loader.lock) {
         if (loader.callback == null) {
            return;
         }
      }

      try {
         FontResult fontResult = loader.retrieveFontInfo();
         int resultCode = fontResult.resultCode;
         if (resultCode == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
            // Only takes the lock; nothing is done while holding it.
            synchronized (loader.lock) {
            }
         }

         // Every code other than OK, the unavailable case above included, throws here, and the
         // catch below hands the error to onFailed.
         if (resultCode != FontsContract.Columns.RESULT_CODE_OK) {
            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
         }

         EmojiMetadata metadata;
         try {
            int traceMode = TraceSupport.mode;
            // The three Trace sections nest, and each finally block ends the innermost open one,
            // so they close in reverse order even when a step throws.
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
            FontProviderHelper helper = loader.fontProviderHelper;
            Context context = loader.context;
            helper.getClass();
            FontResult[] fonts = new FontResult[]{fontResult};
            TypefaceBuilder builder = TypefaceSupport.builder;
            Trace.beginSection(TraceNames.truncate("TypefaceCompat.createFromFontInfo"));

            Typeface typeface;
            try {
               typeface = TypefaceSupport.builder.createFromFontInfo(context, fonts, Typeface.NORMAL);
            } finally {
               Trace.endSection();
            }

            MappedByteBuffer buffer = BufferMapper.mapFile(loader.context, fontResult.uri);
            // A null buffer or typeface becomes an exception, which ends in onFailed rather than a
            // null value reaching the callback.
            if (buffer == null || typeface == null) {
               throw new RuntimeException("Unable to open file.");
            }

            try {
               Trace.beginSection("EmojiCompat.MetadataRepo.create");
               metadata = new EmojiMetadata(typeface, MetadataReader.read(buffer));
            } finally {
               Trace.endSection();
            }
         } finally {
            Trace.endSection();
         }

         // The callback is read again under the lock because it may have been cleared since the
         // first check; in that case the metadata is dropped but cleanUp still runs.
         synchronized (loader.lock) {
            MetadataLoaderCallback callback = loader.callback;
            if (callback != null) {
               callback.onLoaded(metadata);
            }
         }

         loader.cleanUp();
      } catch (Throwable error) {
         synchronized (loader.lock) {
            MetadataLoaderCallback callback = loader.callback;
            if (callback != null) {
               callback.onFailed(error);
            }
         }

         loader.cleanUp();
      }
   }

   /**
    * Applies a new network type to the bandwidth estimator of the listener, if the listener is
    * still present, while holding the estimator's monitor.
    */
   private final void updateNetworkCountry() {
      NetworkTypeWatcher watcher = (NetworkTypeWatcher) this.payload;
      NetworkListener listener = (NetworkListener) watcher.listenerRef.get();
      if (listener != null) {
         int networkType = watcher.typeSource.getNetworkType();
         BandwidthEstimator estimator = listener.estimator;
         synchronized (estimator) {
            int currentType = estimator.networkType;
            // Acts only when no type has been recorded yet (0) or the estimator is set to reset on
            // a type change.
            if (currentType == 0 || estimator.resetOnNetworkTypeChange) {
               // The same type with a country already known means there is nothing to update.
               if (currentType == networkType && estimator.countryCode != null) {
                  return;
               }

               estimator.networkType = networkType;
               // For types 0, 1 and 8 the new type is stored, but the country lookup and the
               // sample reset below are skipped.
               if (networkType != 1 && networkType != 0 && networkType != 8) {
                  if (estimator.countryCode == null) {
                     Context context = estimator.context;
                     String deviceSummary = DeviceInfo.summary;
                     String countryCode;
                     TelephonyManager telephonyManager;
                     String networkCountryIso;
                     // The country comes from the telephony network ISO when it is available and
                     // non-empty, otherwise from the default locale. It is looked up only while
                     // countryCode is null.
                     if (context != null
                           && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                           && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                        countryCode = TextCase.toUpperInvariant(networkCountryIso);
                     } else {
                        countryCode = TextCase.toUpperInvariant(Locale.getDefault().getCountry());
                     }

                     estimator.countryCode = countryCode;
                  }

                  estimator.bitrateEstimate = estimator.getInitialBitrateEstimate(networkType);
                  estimator.clock.getClass();
                  long elapsedRealtime = SystemClock.elapsedRealtime();
                  int sampleElapsedTimeMs;
                  // With streams active the open sample's length is measured from its start, for
                  // example 12000 - 9500 = 2500 ms. With no streams it counts as 0. The cast to
                  // int truncates.
                  if (estimator.streamCount > 0) {
                     sampleElapsedTimeMs = (int) (elapsedRealtime - estimator.sampleStartTimeMs);
                  } else {
                     sampleElapsedTimeMs = 0;
                  }

                  // The pending sample is reported before the counters below are reset, so bytes
                  // already counted are not lost.
                  estimator.maybeNotifyBandwidthSample(sampleElapsedTimeMs, estimator.sampleBytesTransferred, estimator.bitrateEstimate);
                  estimator.sampleStartTimeMs = elapsedRealtime;
                  estimator.sampleBytesTransferred = 0L;
                  estimator.totalElapsedTimeMs = 0L;
                  estimator.totalBytesTransferred = 0L;
                  // Clearing the window and its indexes discards every earlier percentile sample,
                  // so estimates start over from the new initial bitrate.
                  PercentileWindow window = estimator.percentileWindow;
                  window.samples.clear();
                  window.currentSortOrder = -1;
                  window.nextSampleIndex = 0;
                  window.totalWeight = 0;
               }
            }
         }
      }
   }

   /**
    * Every item is followed by the separator, so items "a" and "b" with "," give "a,b," and an
    * empty queue gives an empty string.
    */
   private final void persistStringList() {
      PersistentQueue queue = (PersistentQueue) this.payload;
      // Holding the deque's monitor stops other code that locks it from changing the items while
      // they are joined.
      synchronized ((ArrayDeque) queue.items) {
         SharedPreferences.Editor editor = ((SharedPreferences) queue.preferences).edit();
         String key = (String) queue.key;
         StringBuilder builder = new StringBuilder();

         for (String item : (ArrayDeque<String>) queue.items) {
            builder.append(item);
            builder.append((String) queue.separator);
         }

         // apply updates the preferences in memory at once and writes them to disk in the
         // background.
         editor.putString(key, builder.toString()).apply();
      }
   }

   public final void run() {
      try {
         Object payload = this.payload;
         switch (this.kind) {
            case 0:
               CoroutineScopeKt.cancel(((ScopeHolder) payload).scope, null);
               return;
            case 1:
               CoroutineScopeKt.cancel(((CameraSessionHolder) payload).scope, null);
               return;
            case 2: {
               AsyncCodecCallback callback = (AsyncCodecCallback) payload;
               synchronized (callback.lock) {
                  if (!callback.shutDown) {
                     // Decrements first. Only reaching exactly 0 flushes, so a count of 2 needs
                     // two of these tasks; a count that drops below 0 records an
                     // IllegalStateException instead.
                     long remaining = callback.pendingFlushCount -= 1L;
                     if (remaining <= 0L) {
                        if (remaining < 0L) {
                           IllegalStateException exception = new IllegalStateException();
                           // Nested locking on the same monitor is reentrant, so this does not
                           // block.
                           synchronized (callback.lock) {
                              callback.internalException = exception;
                           }
                        } else {
                           callback.flushInternal();
                        }
                     }
                  }
               }

               return;
            }
            case 3: {
               androidx.lifecycle.g0_2 owner = (androidx.lifecycle.g0_2) payload;
               androidx.lifecycle.u_2 registry = owner.j0;
               if (owner.Y == 0) {
                  owner.Z = true;
                  registry.e(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
               }

               // Z may have been set just above, so a single run can dispatch ON_PAUSE and then
               // ON_STOP.
               if (owner.X == 0 && owner.Z) {
                  registry.e(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                  owner.h0 = true;
               }

               return;
            }
            case 4: {
               // Every executor is told to stop before any wait starts, so they shut down in
               // parallel; each wait is still capped at one second.
               Iterator iterator = ((ArrayList) payload).iterator();

               while (iterator.hasNext()) {
                  ((ExecutorService) iterator.next()).shutdownNow();
               }

               iterator = ((ArrayList) payload).iterator();

               while (iterator.hasNext()) {
                  ((ExecutorService) iterator.next()).awaitTermination(1L, TimeUnit.SECONDS);
               }

               return;
            }
            case 5:
               ((ExecutorService) payload).shutdownNow();
               ((ExecutorService) payload).awaitTermination(1L, TimeUnit.SECONDS);
               return;
            case 6:
               this.loadEmojiMetadata();
               return;
            case 7:
               ((RefreshController) payload).scheduled = false;
               return;
            case 8: {
               DeferredTask task = (DeferredTask) payload;
               // Starts only when work was requested and nothing is running. requested is cleared
               // first, so a repeat of this task will not start the work twice.
               if (!task.running && task.requested) {
                  task.requested = false;
                  task.running = true;
                  task.start();
               }

               return;
            }
            case 9: {
               SessionTracker tracker = (SessionTracker) payload;
               if (tracker.binding != null) {
                  tracker.refresh();
                  SubscriptionRegistry registry = (SubscriptionRegistry) tracker.registry;
                  registry.getClass();
                  Set keys = (HashSet) tracker.pendingKeys;
                  synchronized (registry.lock) {
                     // A null pendingKeys means every entry is notified. Keys that are no longer
                     // in the registry are skipped.
                     for (Iterator iterator = (keys == null ? registry.entries.keySet() : keys).iterator(); iterator.hasNext();) {
                        EntryKey key = (EntryKey) iterator.next();
                        if (registry.entries.containsKey(key)) {
                           registry.notifyEntry((Entry) registry.entries.get(key));
                        }
                     }
                  }
               }

               return;
            }
            case 10: {
               CameraFeatureProvider provider = (CameraFeatureProvider) payload;
               // runBlocking blocks this thread until the coroutine for the provider finishes.
               kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new CoroutineTask(provider, null, 11));
               return;
            }
            case 11:
               ((PlaybackTask) payload).execute();
               return;
            case 12: {
               Runnable runnable = (Runnable) payload;
               // Lower values mean higher priority on Android. The change applies to whatever
               // thread runs this task and is not undone after runnable returns.
               android.os.Process.setThreadPriority(-3);
               runnable.run();
               return;
            }
            case 13: {
               RequestProcessor processor = (RequestProcessor) payload;
               // The pending request is taken and cleared under the lock, so it is submitted at
               // most once.
               synchronized (processor.lock) {
                  processor.pendingRunnable = null;
                  Request request = processor.pendingRequest;
                  if (request != null) {
                     processor.pendingRequest = null;
                     processor.submit(request);
                  }
               }

               return;
            }
            case 14:
               ((QueueDrainer) payload).drain();
               return;
            case 15: {
               io.flutter.plugin.platform.t_2 owner = (io.flutter.plugin.platform.t_2) payload;
               ((TaskQueue) owner.taskQueue).post(new TaskRunner(17, owner));
               return;
            }
            case 16: {
               QueuedExecutor queued = (QueuedExecutor) payload;
               Executor executor = queued.executor;
               ConcurrentLinkedQueue queue = queued.queue;
               AtomicBoolean running = queued.running;
               // Only one instance can pass this check at a time, so queued runnables never run at
               // once. A call that finds the flag set returns, and the active run reposts if work
               // remains.
               if (running.compareAndSet(false, true)) {
                  try {
                     Runnable next = (Runnable) queue.poll();
                     if (next != null) {
                        next.run();
                     }
                  } finally {
                     // Each pass runs at most one runnable, then releases the flag and posts a
                     // fresh kind-16 task while the queue is not empty; three queued items take
                     // three passes.
                     running.set(false);
                     if (!queue.isEmpty()) {
                        executor.execute(new TaskRunner(16, queued));
                     }
                  }
               }

               return;
            }
            case 17:
               ((io.flutter.plugin.platform.t_2) payload).e(false);
               return;
            case 18:
               ((FlutterJNI) ((EngineLoader) payload).engine.jni).prefetchDefaultFontManager();
               return;
            case 19:
               ((FrameScheduler) payload).onFrame();
               return;
            case 20: {
               NoisyAudioManager manager = (NoisyAudioManager) payload;
               ((Context) manager.context).unregisterReceiver((NoisyReceiver) manager.receiver);
               return;
            }
            case 21: {
               NoisyReceiver receiver = (NoisyReceiver) payload;
               // Does nothing unless the manager still records itself as registered.
               if (receiver.manager.registered) {
                  receiver.listener.player.updatePlayWhenReady(3, false);
               }

               return;
            }
            case 22:
               this.updateNetworkCountry();
               return;
            case 23:
               ((FrameProcessor) payload).callback.notifyFrame();
               return;
            case 24:
               ((PendingCounter) payload).pendingCount--;
               return;
            case 25:
               OutputHandler.flush((OutputHandler) payload);
               return;
            case 26:
               this.persistStringList();
               return;
            case 27: {
               ServiceRequest request = (ServiceRequest) payload;
               Log.w("FirebaseMessaging",
                     "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
               // Completes the request with a null result so that waiters are released, after the
               // warning is logged.
               request.completion.setResult(null);
               return;
            }
            case 28: {
               PlayerSetup setup = (PlayerSetup) payload;
               AudioSessionState sessionState = setup.audioSession;
               Context context = setup.context;
               String deviceSummary = DeviceInfo.summary;
               int generatedId = AudioManagers.get(context).generateAudioSessionId();
               // generateAudioSessionId returns AudioManager.ERROR on failure, and that is stored
               // as 0.
               Integer audioSessionId = (Integer) (sessionState.audioSessionId = generatedId == AudioManager.ERROR ? 0 : generatedId);
               ListenerTask task = new ListenerTask(sessionState, audioSessionId, 0);
               LooperHandler looperHandler = (LooperHandler) sessionState.handler;
               // The listener task is posted only while the handler's looper thread is alive;
               // otherwise it is dropped.
               if (looperHandler.handler.getLooper().getThread().isAlive()) {
                  looperHandler.post(task);
               }

               return;
            }
            default: {
               // Reached by kind 29 and by any other kind without a case, all of which must carry
               // a PlayerCore payload.
               AnalyticsDispatcher dispatcher = ((PlayerCore) payload).analytics;
               dispatcher.sendEvent(dispatcher.currentEventTime(), 1034, new CameraCallbacks(0));
               return;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns; the throw keyword only marks this as the end of run for the
         // compiler.
         throw sneakyThrow(thrown);
      }
   }

   public TaskRunner(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   // Rethrows checked exceptions (such as InterruptedException) without wrapping them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased at runtime, so the cast checks nothing and the original Throwable is thrown as
      // it is. The RuntimeException return type only lets callers write throw before the call.
      throw (T) thrown;
   }
}
