/*
 * Carries a text message and the number it goes to through an Android Parcel. writeToParcel tags
 * the body with id 1 and the number with id 2 inside one object, and the CREATOR reads headers up
 * to that object's end and fills each field by its id.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.internal.ParcelReader;
import app.internal.ParcelWriter;
import app.safeparcel.ParcelableBase;

/** A text message: its body (id 1) and the number it goes to (id 2). */
public final class Header extends ParcelableBase {
    public static final Parcelable.Creator<Header> CREATOR = new Parcelable.Creator<Header>() {
        @Override
        public Header createFromParcel(Parcel parcel) {
            String message = null;
            String phoneNumber = null;
            // Fields are matched by id, not by position, so their order in the parcel does not
            // matter. A missing id leaves its field null.
            int end = ParcelReader.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                switch (ParcelReader.fieldId(header)) {
                    case 1:
                        message = ParcelReader.readString(parcel, header);
                        break;
                    case 2:
                        phoneNumber = ParcelReader.readString(parcel, header);
                        break;
                    default:
                        // Any other id is passed over, so the reader accepts parcels with more
                        // fields than it knows.
                        ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.finishObject(parcel, end);
            return new Header(message, phoneNumber);
        }

        @Override
        public Header[] newArray(int size) {
            return new Header[size];
        }
    };
    public final String message;
    public final String phoneNumber;

    public Header(String message, String phoneNumber) {
        this.message = message;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The position returned here goes to finishObject once both strings are written.
        int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 1, this.message);
        ParcelWriter.writeString(parcel, 2, this.phoneNumber);
        ParcelWriter.finishObject(parcel, start);
    }
}
