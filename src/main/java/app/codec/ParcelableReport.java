/*
 * Serializes a report into a Parcel as one headered object with field ids 2 through 18. Primitive
 * fields are written as a header of id and byte size, followed by the raw value. Strings, the
 * Point array, nested parcelables and the byte array go through ParcelWriter helpers that take the
 * id. The write order follows the ids, not the order in which the fields are declared.
 */
package app.codec;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import app.internal.ParcelWriter;

public final class ParcelableReport extends app.safeparcel.ParcelableBase {
    public static final Parcelable.Creator<ParcelableReport> CREATOR = new AvailabilityUnregister(10);
    public int count;
    public String label;
    public String summary;
    /**
     * Written as field 2, and stays 0 unless it is set.
     */
    public int token = 0;
    public Point[] points;
    public NoticeInfo settings;
    public MessageSection phone;
    public Header textMessage;
    public Cursor wifi;
    public Token bookmark;
    public LatLng geoPoint;
    public ServiceInfo2 sender;
    public MessageData contact;
    public AddressRecord metadata;
    public byte[] content;
    public boolean enabled;
    public double ratio;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
        int token = this.token;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(token);
        ParcelWriter.writeString(parcel, 3, this.label);
        ParcelWriter.writeString(parcel, 4, this.summary);
        int count = this.count;
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(count);
        // The caller's flags are passed unchanged to the array write and to each nested parcelable
        // write below.
        ParcelWriter.writeTypedArray(parcel, 6, this.points, flags);
        ParcelWriter.writeParcelable(parcel, 7, this.settings, flags);
        ParcelWriter.writeParcelable(parcel, 8, this.phone, flags);
        ParcelWriter.writeParcelable(parcel, 9, this.textMessage, flags);
        ParcelWriter.writeParcelable(parcel, 10, this.wifi, flags);
        ParcelWriter.writeParcelable(parcel, 11, this.bookmark, flags);
        ParcelWriter.writeParcelable(parcel, 12, this.geoPoint, flags);
        ParcelWriter.writeParcelable(parcel, 13, this.sender, flags);
        ParcelWriter.writeParcelable(parcel, 14, this.contact, flags);
        ParcelWriter.writeParcelable(parcel, 15, this.metadata, flags);
        ParcelWriter.writeByteArray(parcel, 16, this.content);
        boolean enabled = this.enabled;
        // The boolean takes a 4-byte int slot: true is written as 1 and false as 0.
        ParcelWriter.writeHeader(parcel, 17, 4);
        parcel.writeInt(enabled ? 1 : 0);
        double ratio = this.ratio;
        // The double ratio is the last field, id 18, with an 8-byte header size.
        ParcelWriter.writeHeader(parcel, 18, 8);
        parcel.writeDouble(ratio);
        ParcelWriter.finishObject(parcel, start);
    }
}
