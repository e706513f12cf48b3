/*
 * Exposes an IBinder as a RemoteService; all three constructor arguments pass straight to the
 * superclass.
 */
package app.codec;

import android.os.IBinder;

public final class RemoteBinderProxy extends c7.a_2 implements RemoteService {
    public RemoteBinderProxy(IBinder iBinder, String descriptor, int stubId) {
        super(iBinder, descriptor, stubId);
    }
}
