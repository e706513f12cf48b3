package app.camera;

/**
 * Zero-shutter-lag image intake: c is the ring buffer that TaggedDispatcher fills with converged
 * frames.
 */
public final class r0_2 {
    public final ImageRingBuffer c;

    public r0_2(ImageRingBuffer c) {
        this.c = c;
    }
}
