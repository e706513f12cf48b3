package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import f7.fd;

/**
 * Writes ids 2 through 9 in ascending order, with the title string last.
 */
public final class ParcelableStatus extends s6.a_2 {
    public static final Parcelable.Creator<ParcelableStatus> CREATOR = new AvailabilityUnregister(11);
    public int depth;
    public int height;
    public int left;
    public String title;
    public int token = 0;
    public int top;
    public boolean visible;
    public int width;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here must be handed to the closing call at the end of the method.
        int start = fd.i(parcel, 20293);
        int token = this.token;
        fd.h(parcel, 2, 4);
        parcel.writeInt(token);
        int width = this.width;
        fd.h(parcel, 3, 4);
        parcel.writeInt(width);
        int height = this.height;
        fd.h(parcel, 4, 4);
        parcel.writeInt(height);
        int depth = this.depth;
        fd.h(parcel, 5, 4);
        parcel.writeInt(depth);
        int left = this.left;
        fd.h(parcel, 6, 4);
        parcel.writeInt(left);
        int top = this.top;
        fd.h(parcel, 7, 4);
        parcel.writeInt(top);
        boolean visible = this.visible;
        fd.h(parcel, 8, 4);
        // The boolean goes out as an int: 1 for true, 0 for false.
        parcel.writeInt(visible ? 1 : 0);
        fd.d(parcel, 9, this.title);
        fd.j(parcel, start);
    }
}
