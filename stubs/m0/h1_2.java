// Stand-in for CameraX's ImageReaderProxy (outside code).
package m0;

public interface h1_2 {
    /** The newest image, or null; older ones are dropped. */
    g0.f1_2 acquireLatestImage();
}
