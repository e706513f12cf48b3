// Stand-in for an R8-merged Runnable of outside code (CameraX and plugins); the kind picks the body.
package m0;

import java.util.concurrent.CountDownLatch;

public class v0_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public v0_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                // Runs the task a, then counts the latch b down.
                ((Runnable) a).run();
                ((CountDownLatch) b).countDown();
                return;
            case 22:
                // file_picker: the save of a is done; b is the saved document's Uri.
                ((r9.c_2) a).finishWithSuccess(((android.net.Uri) b).getPath());
                return;
            case 23:
                // file_picker: the save of a failed with the exception b.
                ((r9.c_2) a).finishWithError("Error while saving file", ((Throwable) b).getMessage());
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
