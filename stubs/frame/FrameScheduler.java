// Stand-in for a frame scheduler of another library (outside code).
package frame;

public class FrameScheduler {
    public void onFrame() {
        throw new UnsupportedOperationException("gap");
    }
}
