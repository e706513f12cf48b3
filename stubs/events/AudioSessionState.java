// Stand-in for the media library's audio session state (outside code).
package events;

public class AudioSessionState {
    public Object audioSessionId;
    public Object handler;
    /** Told of each new audio session id. */
    public final java.util.List<java.util.function.Consumer<Object>> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
}
