// Stand-in for the Flutter engine's native bridge (outside code).
package io.flutter.embedding.engine;

public class FlutterJNI {
    /** How often the font manager was asked to warm up. */
    public int fontManagerPrefetches;

    /** Warms up the engine's font manager. The stand-in has no native engine, so it only counts. */
    public void prefetchDefaultFontManager() {
        fontManagerPrefetches++;
    }
}
