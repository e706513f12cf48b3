// Stand-in for Play services cloud-messaging's message parcelable (outside code).
package n6;

import android.os.Parcel;

public class b_2 {
    /** Version code of the sending app. */
    public int j0;

    public b_2() {}

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(j0);
    }
}
