package app.dynamic;

import android.os.IInterface;

/** An object passed across a binder as its wrapper; {@link #asBinder()} is what goes into a parcel. */
public interface ObjectWrapper extends IInterface {
}
