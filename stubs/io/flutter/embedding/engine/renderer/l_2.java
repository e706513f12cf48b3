// Stand-in for the Flutter engine's renderer (outside code, engine host).
package io.flutter.embedding.engine.renderer;

import java.util.ArrayList;
import java.util.List;

public class l_2 {
    /** The UI-displayed listeners, in the order they were added. */
    public final List<Object> listeners = new ArrayList<>();

    /** Adds a UI-displayed listener. */
    public void a(Object listener) {
        listeners.add(listener);
    }

    /** Removes a UI-displayed listener. */
    public void g(Object listener) {
        listeners.remove(listener);
    }
}
