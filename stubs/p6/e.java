// Stand-in for Play services cloud-messaging's parcelable options (outside code).
package p6;

import android.os.Parcel;

public class e {
    public final Object X;
    public boolean Z;

    public e(Object config, boolean flag) {
        this.X = config;
        this.Z = flag;
    }

    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("gap");
    }
}
