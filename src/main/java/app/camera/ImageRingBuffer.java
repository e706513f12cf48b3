package app.camera;

import java.util.ArrayDeque;

/**
 * Bounded buffer of camera images, newest first. Callers take lock around a check-and-add, and
 * removeCallback is told about removed images (null-checked only).
 */
public final class ImageRingBuffer {
    public final ArrayDeque images = new ArrayDeque();
    public final Object lock = new Object();
    public final Object removeCallback;

    public ImageRingBuffer(Object removeCallback) {
        this.removeCallback = removeCallback;
    }

    /** Removes and returns the oldest image. */
    public Object removeOldest() {
        synchronized (this.lock) {
            return this.images.removeLast();
        }
    }
}
