// Stand-in for CameraX's CameraInternal (outside code).
package m0;

public interface e0_2 {
    /** The camera's info. */
    c0_2 o();

    /** Releases the camera; the future completes when it is released. */
    com.google.common.util.concurrent.ListenableFuture release();
}
