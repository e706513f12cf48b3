package app.bridge;

/**
 * The channel that events collected by an EventSourceListener of kind 1 go to.
 */
public interface EventChannel
{
    void onEvent(Object event);
}
