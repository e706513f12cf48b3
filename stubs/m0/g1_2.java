// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener (outside code).
package m0;

public interface g1_2 {
    /** Called when the reader has an image available. */
    void b(h1_2 reader);
}
