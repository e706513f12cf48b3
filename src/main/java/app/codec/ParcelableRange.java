package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import f7.fd;

/**
 * Every field except flags is final. Written as ids 2 to 6, with the long timestamp under id 5.
 */
public final class ParcelableRange extends s6.a_2 {
    public static final Parcelable.Creator<ParcelableRange> CREATOR = new AvailabilityUnregister(8);
    public int flags;
    public final int maximum;
    public final int minimum;
    public final long timestamp;
    public final int weight;

    public ParcelableRange(int flags, int minimum, int maximum, long timestamp, int weight) {
        this.flags = flags;
        this.minimum = minimum;
        this.maximum = maximum;
        this.timestamp = timestamp;
        this.weight = weight;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = fd.i(parcel, 20293);
        // Read into a differently named local because the parameter named flags shadows this
        // field.
        int rangeFlags = this.flags;
        fd.h(parcel, 2, 4);
        parcel.writeInt(rangeFlags);
        int minimum = this.minimum;
        fd.h(parcel, 3, 4);
        parcel.writeInt(minimum);
        int maximum = this.maximum;
        fd.h(parcel, 4, 4);
        parcel.writeInt(maximum);
        long timestamp = this.timestamp;
        // Width 8 here, because timestamp is a long; the other fields use width 4.
        fd.h(parcel, 5, 8);
        parcel.writeLong(timestamp);
        int weight = this.weight;
        fd.h(parcel, 6, 4);
        parcel.writeInt(weight);
        fd.j(parcel, start);
    }
}
