// Stand-in for the media library's listener notification task (outside code).
package mediautil;

public class ListenerTask implements Runnable {
    public final events.AudioSessionState state;
    public final Integer value;
    public final int kind;

    public ListenerTask(events.AudioSessionState state, Integer value, int kind) {
        this.state = state;
        this.value = value;
        this.kind = kind;
    }

    /** Hands the value to the session's listeners. */
    @Override
    public void run() {
        for (java.util.function.Consumer<Object> listener : state.listeners) {
            listener.accept(value);
        }
    }
}
