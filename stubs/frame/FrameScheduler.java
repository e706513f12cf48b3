// Stand-in for a frame scheduler of another library (outside code): onFrame() runs its frame callback.
package frame;

public class FrameScheduler {
    private final Runnable frameCallback;

    public FrameScheduler(Runnable frameCallback) {
        this.frameCallback = frameCallback;
    }

    public void onFrame() {
        frameCallback.run();
    }
}
