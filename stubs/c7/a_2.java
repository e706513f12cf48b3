// Stand-in for the services client library's binder proxy base (outside code).
package c7;

import android.os.IBinder;
import android.os.IInterface;

/** Client side of a remote interface: holds the remote binder and the interface descriptor. */
public class a_2 implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public a_2(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
