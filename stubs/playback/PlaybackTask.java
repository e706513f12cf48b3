// Stand-in for a playback library task (outside code): execute() runs the work it was given.
package playback;

public class PlaybackTask {
    private final Runnable work;

    public PlaybackTask(Runnable work) {
        this.work = work;
    }

    public void execute() {
        work.run();
    }
}
