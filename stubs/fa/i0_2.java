// Stand-in for the Flutter embedding's motion-event id (outside code).
package fa;

public class i0_2 {
    /** The id: the event time. */
    public final long a;

    public i0_2(long id) {
        this.a = id;
    }
}
