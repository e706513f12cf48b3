// Stand-in for CameraX's CameraInfoInternal (outside code).
package m0;

public interface c0_2 {
    /** The camera's observable state. */
    State J();

    /** Observable camera state. */
    interface State {
        /** Removes an observer. */
        void j(androidx.lifecycle.c0_2 observer);

        /** Registers a callback. */
        void f(g0_2 callback);
    }
}
