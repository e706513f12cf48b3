package app.capture;

/**
 * A source of capture events; an EventSourceListener of kind 3 delivers to it.
 */
public interface CaptureSource {
    void onEvent(Object event);
}
