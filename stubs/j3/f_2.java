// Stand-in for media3's codec buffer enqueuer interface (outside code).
package j3;

import android.os.Bundle;

public interface f_2 {
    void start();

    void shutdown();

    void flush();

    void h();

    /** Queues a secure input buffer. */
    void c(int index, q2.a_2 info, long timeUs, int flags);

    /** Queues an input buffer. */
    void d(int index, int size, long timeUs, int flags);

    /** Sets codec parameters. */
    void b(Bundle params);
}
