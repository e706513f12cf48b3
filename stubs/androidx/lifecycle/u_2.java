// Stand-in for the lifecycle library's lifecycle registry (outside code).
package androidx.lifecycle;

public class u_2 {
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    /** Moves to the state that follows the event. */
    public void e(Lifecycle.Event event) {
        state = event.getTargetState();
    }
}
