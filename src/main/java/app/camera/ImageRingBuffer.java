package app.camera;

import java.util.ArrayDeque;

/**
 * Bounded buffer of camera images, newest first. Y holds the images, Z is the lock callers take
 * around a check-and-add, and h0 is the callback told about removed images (null-checked only).
 */
public final class ImageRingBuffer {
    public final ArrayDeque Y = new ArrayDeque();
    public final Object Z = new Object();
    public final Object h0;

    public ImageRingBuffer(Object removeCallback) {
        this.h0 = removeCallback;
    }

    /** Removes and returns the oldest image. */
    public Object I() {
        synchronized (this.Z) {
            return this.Y.removeLast();
        }
    }
}
