/*
 * Serializes a status record (token, size, position, visibility and title) into a Parcel as one
 * headered object with field ids 2 through 9. Each int is written as a 4-byte header followed by
 * its value, and the object is closed at the end.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.internal.ParcelWriter;

public final class ParcelableStatus extends app.safeparcel.ParcelableBase {
    public static final Parcelable.Creator<ParcelableStatus> CREATOR = new AvailabilityUnregister(11);
    public int depth;
    public int height;
    public int left;
    public String title;
    /**
     * Defaults to 0 and is written first, as field 2.
     */
    public int token = 0;
    public int top;
    public boolean visible;
    public int width;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
        int token = this.token;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(token);
        int width = this.width;
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(width);
        int height = this.height;
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(height);
        int depth = this.depth;
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(depth);
        int left = this.left;
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(left);
        int top = this.top;
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(top);
        boolean visible = this.visible;
        // visible is stored as an int: 1 for true, 0 for false.
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(visible ? 1 : 0);
        // The title comes last, as field 9, and goes through the string helper rather than a raw
        // header.
        ParcelWriter.writeString(parcel, 9, this.title);
        ParcelWriter.finishObject(parcel, start);
    }
}
