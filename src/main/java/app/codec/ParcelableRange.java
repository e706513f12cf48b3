/*
 * Serializes a range record (flags, minimum, maximum, timestamp, weight) into a Parcel as one
 * headered object with field ids 2 through 6. writeToParcel opens the object and then writes each
 * field as a header of id and byte size, followed by the value. It finishes by closing the object
 * against the saved start position.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.internal.ParcelWriter;

public final class ParcelableRange extends app.safeparcel.ParcelableBase {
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
        int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
        int rangeFlags = this.flags;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(rangeFlags);
        int minimum = this.minimum;
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(minimum);
        int maximum = this.maximum;
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(maximum);
        long timestamp = this.timestamp;
        // The long timestamp is given a size of 8 bytes, while each int field is given 4.
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(timestamp);
        int weight = this.weight;
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(weight);
        ParcelWriter.finishObject(parcel, start);
    }
}
