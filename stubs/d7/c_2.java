// Stand-in for Play services cloud-messaging's service proxy (outside code).
package d7;

import android.os.IBinder;

public class c_2 {
    public final IBinder c;

    public c_2(IBinder remote) {
        this.c = remote;
    }
}
