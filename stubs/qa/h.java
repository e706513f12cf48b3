// Stand-in for the Flutter engine's EventChannel.EventSink (outside code).
package qa;

public interface h {
    /** Sends an event to the Dart side. */
    void b(Object event);

    /** Sends an error event to the Dart side. */
    void a(String code, String message, Object details);
}
