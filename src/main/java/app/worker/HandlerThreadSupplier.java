/*
 * Builds a new HandlerThread on each get() call, named by TaskLoop.label from the track type and a
 * prefix that mode selects.
 */
package app.worker;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements com.google.common.base.Supplier {
    public final int mode;
    public final int trackType;

    /**
     * The argument order is trackType and then mode.
     */
    public HandlerThreadSupplier(int trackType, int mode) {
        this.mode = mode;
        this.trackType = trackType;
    }

    @java.lang.Override
    public final java.lang.Object get() {
        // Mode 0 gives the async adapter name, and any other value falls to the queueing thread
        // name, not only 1.
        switch (mode) {
            case 0: {
                return new HandlerThread(TaskLoop.label("ExoPlayer:MediaCodecAsyncAdapter:", trackType));
            }
            default: {
                return new HandlerThread(TaskLoop.label("ExoPlayer:MediaCodecQueueingThread:", trackType));
            }
        }
    }
}
