/*
 * Holds a latitude and longitude pair and writes each one into a Parcel as a double under field
 * ids 1 and 2, inside a begin/finish object frame.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.internal.ParcelWriter;
import app.safeparcel.ParcelableBase;

public final class LatLng extends ParcelableBase {
    public static final Parcelable.Creator<LatLng> CREATOR = new AvailabilityUnregister(21);
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
        // The header declares field 1 with a size of 8 bytes, the width of the double that
        // follows, and the header and value must stay in that order.
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeDouble(this.latitude);
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeDouble(this.longitude);
        ParcelWriter.finishObject(parcel, start);
    }
}
