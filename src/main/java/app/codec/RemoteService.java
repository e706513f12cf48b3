package app.codec;

import android.os.IInterface;

/** The remote service interface that {@link RemoteBinderProxy} is the client side of. */
public interface RemoteService extends IInterface {
}
