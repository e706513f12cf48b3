package app.worker;

/**
 * A codec buffer loop: a signal that must be ready before each step, and the queue state that the
 * step advances under its lock. label() names the loop's threads after a track type.
 */
public final class TaskLoop {
    public final Signal signal;
    public final codec.AsyncCodecCallback state;

    public TaskLoop(Signal signal, codec.AsyncCodecCallback state) {
        this.signal = signal;
        this.state = state;
    }

    /**
     * The prefix followed by the track type: 1 is "Audio", 2 is "Video", and any other value n
     * is "Unknown(n)".
     */
    public static String label(String prefix, int trackType) {
        final StringBuilder name = new StringBuilder(prefix);
        if (trackType == 1) {
            name.append("Audio");
        } else if (trackType == 2) {
            name.append("Video");
        } else {
            name.append("Unknown(").append(trackType).append(")");
        }
        return name.toString();
    }

    /** Checked before a step runs, without the state lock held. */
    public interface Signal {
        /** Throws a pending error, if any. */
        void prepare();
    }
}
