// Stand-in for the Flutter engine's EventChannel.StreamHandler (outside code).
package qa;

public interface j {
    /** A listener started listening; events go to the sink. */
    void n(h sink);

    /** The listener stopped listening. */
    void onCancel();
}
