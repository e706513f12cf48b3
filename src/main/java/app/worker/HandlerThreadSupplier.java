package app.worker;

import android.os.HandlerThread;

/**
 * Each call returns a new HandlerThread that has not been started. The caller must start it and
 * quit it.
 */
public final class HandlerThreadSupplier implements com.google.common.base.Supplier {
    public final int mode;
    public final int trackId;

    /**
     * The argument order is trackId and then mode.
     */
    public HandlerThreadSupplier(int trackId, int mode) {
        this.mode = mode;
        this.trackId = trackId;
    }

    @java.lang.Override
    public final java.lang.Object get() {
        // Mode 0 names the thread after the async adapter. Every other mode names it after the
        // queueing thread.
        switch (mode) {
            case 0: {
                final int trackId = this.trackId;
                return new HandlerThread(TaskLoop.label("ExoPlayer:MediaCodecAsyncAdapter:", trackId));
            }
            default: {
                final int trackId2 = this.trackId;
                return new HandlerThread(TaskLoop.label("ExoPlayer:MediaCodecQueueingThread:", trackId2));
            }
        }
    }
}
