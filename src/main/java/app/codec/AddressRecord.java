/*
 * Carries fourteen string fields and writes them into a Parcel as one framed object, tagging each
 * value with field ids 1 to 14 in declaration order. The static CREATOR is an
 * AvailabilityUnregister built with 19, the same class NoticeInfo and LatLng use with 20 and 21.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.internal.ParcelWriter;
import app.safeparcel.ParcelableBase;

public final class AddressRecord extends ParcelableBase {
    /**
     * Any reader built from this creator must expect the same field ids that writeToParcel uses.
     */
    public static final Parcelable.Creator<AddressRecord> CREATOR = new AvailabilityUnregister(19);
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final String sixth;
    public final String seventh;
    public final String eighth;
    public final String ninth;
    public final String tenth;
    public final String eleventh;
    public final String twelfth;
    public final String thirteenth;
    public final String fourteenth;

    /**
     * Stores each argument as given, with no checks, so null is kept as null.
     */
    public AddressRecord(String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, String ninth, String tenth, String eleventh, String twelfth, String thirteenth, String fourteenth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.thirteenth = thirteenth;
        this.fourteenth = fourteenth;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns a start position that must be passed to finishObject at the end so
        // the object's frame can be closed.
        int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
        // Field ids follow the constructor order: first is 1 and fourteenth is 14. Renumbering any
        // of them changes what a reader keyed on these ids gets.
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        ParcelWriter.writeString(parcel, 3, this.third);
        ParcelWriter.writeString(parcel, 4, this.fourth);
        ParcelWriter.writeString(parcel, 5, this.fifth);
        ParcelWriter.writeString(parcel, 6, this.sixth);
        ParcelWriter.writeString(parcel, 7, this.seventh);
        ParcelWriter.writeString(parcel, 8, this.eighth);
        ParcelWriter.writeString(parcel, 9, this.ninth);
        ParcelWriter.writeString(parcel, 10, this.tenth);
        ParcelWriter.writeString(parcel, 11, this.eleventh);
        ParcelWriter.writeString(parcel, 12, this.twelfth);
        ParcelWriter.writeString(parcel, 13, this.thirteenth);
        ParcelWriter.writeString(parcel, 14, this.fourteenth);
        // Must run after the last field is written, or the object frame stays open.
        ParcelWriter.finishObject(parcel, start);
    }
}
