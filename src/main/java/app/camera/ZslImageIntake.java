package app.camera;

/**
 * Zero-shutter-lag image intake: ringBuffer is the buffer that TaggedDispatcher fills with
 * converged frames.
 */
public final class ZslImageIntake {
    public final ImageRingBuffer ringBuffer;

    public ZslImageIntake(ImageRingBuffer ringBuffer) {
        this.ringBuffer = ringBuffer;
    }
}
