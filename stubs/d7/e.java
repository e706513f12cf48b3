// Stand-in for Play services cloud-messaging's callback binder (outside code).
package d7;

import android.os.Binder;

public class e extends Binder {
    public final f_2 a;
    public final n7.k_2 b;

    public e(f_2 connection, n7.k_2 completion) {
        this.a = connection;
        this.b = completion;
    }
}
