// Stand-in for the Flutter engine's side of the platform channels (engine host): a binary messenger, an event sink and a method result that record what they are given.
package io.flutter.embedding.engine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelRecorder implements qa.f_2, qa.h, pa.q_2, qa.q_2 {
    /** Every reply, event and sent message in order: the call's name, then its arguments. */
    public final List<List<Object>> calls = new ArrayList<>();
    /** The message handler set on each channel. */
    public final Map<String, qa.d_2> handlers = new HashMap<>();

    private void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    @Override
    public void b(Object event) {
        record("success", event);
    }

    @Override
    public void a(String code, String message, Object details) {
        record("error", code, message, details);
    }

    @Override
    public void a(Object result) {
        record("success", result);
    }

    @Override
    public void b() {
        record("notImplemented");
    }

    @Override
    public void c(String code, String message, Object details) {
        record("error", code, message, details);
    }

    @Override
    public void m(String channel, ByteBuffer message, qa.e reply) {
        record("send", channel, message);
    }

    @Override
    public void l(String channel, ByteBuffer message) {
        record("send", channel, message);
    }

    @Override
    public void e(String channel, qa.d_2 handler, e1.b_2 taskQueue) {
        f(channel, handler);
    }

    @Override
    public void f(String channel, qa.d_2 handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public e1.b_2 k(qa.m_2 options) {
        return new e1.b_2(0);
    }
}
