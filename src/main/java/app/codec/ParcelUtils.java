/*
 * Writes an optional ObjectWrapper into a Parcel as a strong binder.
 */
package app.codec;

import android.os.IBinder;
import android.os.Parcel;
import app.dynamic.ObjectWrapper;

public abstract class ParcelUtils {
    /**
     * A null wrapper writes a null binder, so the parcel keeps a binder slot either way.
     */
    public static void writeBinderOrNull(Parcel parcel, ObjectWrapper wrapper) {
        IBinder binder;
        if (wrapper == null) {
            binder = null;
        } else {
            binder = wrapper.asBinder();
        }

        parcel.writeStrongBinder(binder);
    }

    static {
        ParcelUtils.class.getClassLoader();
    }
}
