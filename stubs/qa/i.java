// Stand-in for the Flutter engine's EventChannel (outside code, engine host): it registers on its messenger; a "listen" or "cancel" request (its name in UTF-8) reaches the stream handler, and events go back as text.
package qa;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class i implements d_2, h {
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

    /** Sets the stream handler of this channel and registers the channel on the messenger (null clears both). */
    public void S(j handler) {
        this.handler = handler;
        messenger.f(name, handler == null ? null : this);
    }

    /** A listen request hands this channel to the stream handler as its sink; a cancel ends the stream. */
    @Override
    public void onMessage(ByteBuffer message, e reply) {
        String request = StandardCharsets.UTF_8.decode(message).toString();
        if (request.equals("listen")) {
            handler.n(this);
        } else if (request.equals("cancel")) {
            handler.onCancel();
        }
        if (reply != null) {
            reply.reply(null);
        }
    }

    @Override
    public void b(Object event) {
        messenger.l(name, StandardCharsets.UTF_8.encode(String.valueOf(event)));
    }

    @Override
    public void a(String code, String message, Object details) {
        messenger.l(name, StandardCharsets.UTF_8.encode(code + ": " + message));
    }
}
