// Stand-in for the Flutter engine loader's init task (outside code).
package loader;

public class EngineLoader {
    /** The engine being loaded; jni is its native bridge. */
    public static class Engine {
        public Object jni;
    }

    public Engine engine;
}
