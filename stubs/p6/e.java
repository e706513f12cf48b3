// Stand-in for Play services cloud-messaging's parcelable options (outside code).
package p6;

import android.os.Parcel;

public class e {
    /** The option values (f_2). */
    public final Object X;
    public final boolean Y;
    public boolean Z;

    public e(Object config, boolean flag) {
        this.X = config;
        this.Y = flag;
    }

    /** Writes the option values, then Y and Z, each flag as an int. */
    public void writeToParcel(Parcel dest, int flags) {
        f_2 values = (f_2) X;
        dest.writeInt(values.a);
        dest.writeInt(values.b);
        dest.writeInt(values.c);
        dest.writeInt(values.d ? 1 : 0);
        dest.writeInt(Y ? 1 : 0);
        dest.writeInt(Z ? 1 : 0);
    }
}
