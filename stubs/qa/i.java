// Stand-in for the Flutter engine's EventChannel (outside code).
package qa;

public class i {
    public final f_2 messenger;
    public final String name;
    /** The message codec; null for the engine's default. */
    public final Object codec;
    /** The stream handler set by S, or null. */
    public j handler;

    public i(f_2 messenger, String name) {
        this(messenger, name, null, 0);
    }

    public i(f_2 messenger, String name, Object codec, int flags) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Sets the stream handler of this channel. */
    public void S(j handler) {
        this.handler = handler;
    }
}
