// Stand-in for CameraX's metadata image reader (outside code).
package g0;

import java.util.ArrayDeque;

public class i1_2 implements m0.h1_2 {
    /** Lock guarding Z and images. */
    public final Object X = new Object();
    /** Images announced so far; guarded by X. */
    public int Z;
    /** Images taken from the inner reader and not yet acquired, oldest first; guarded by X. */
    public final ArrayDeque<f1_2> images = new ArrayDeque<>();

    /** Handles a new image from the reader: its newest image is taken and queued here. */
    public void i(m0.h1_2 reader) {
        f1_2 image = reader.acquireLatestImage();
        if (image != null) {
            synchronized (X) {
                images.addLast(image);
            }
        }
    }

    /** The newest queued image, or null; the older ones are closed and dropped. */
    @Override
    public f1_2 acquireLatestImage() {
        synchronized (X) {
            f1_2 latest = images.pollLast();
            while (!images.isEmpty()) {
                images.pollFirst().close();
            }
            return latest;
        }
    }
}
