// Stand-in for a playback library task (outside code).
package playback;

public class PlaybackTask {
    public void execute() {
        throw new UnsupportedOperationException("gap");
    }
}
