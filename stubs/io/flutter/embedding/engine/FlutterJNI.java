// Stand-in for the Flutter engine's native bridge (outside code).
package io.flutter.embedding.engine;

public class FlutterJNI {
    /** Warms up the engine's font manager. The stand-in has no native engine, so nothing loads. */
    public void prefetchDefaultFontManager() {
    }
}
