// Stand-in for a render library frame processor (outside code).
package render;

public class FrameProcessor {
    public interface Callback {
        void notifyFrame();
    }

    public Callback callback;
}
