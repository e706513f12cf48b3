// Stand-in for the media library's audio session state (outside code).
package events;

public class AudioSessionState {
    public Object audioSessionId;
    public Object handler;
}
