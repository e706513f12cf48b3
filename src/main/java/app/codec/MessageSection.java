/*
 * Carries a phone entry across a Parcel in the tagged-field layout. writeToParcel opens an object
 * header, writes the type as a fixed 4-byte field with id 1 and the number as field id 2, then
 * fills in the object's size. CREATOR reads the fields back in whatever order they appear until
 * the recorded end.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.internal.ParcelReader;
import app.internal.ParcelWriter;
import app.safeparcel.ParcelableBase;

/** A phone entry: its type (id 1) and number (id 2). */
public final class MessageSection extends ParcelableBase {
    public static final Parcelable.Creator<MessageSection> CREATOR = new Parcelable.Creator<MessageSection>() {
        @Override
        public MessageSection createFromParcel(Parcel parcel) {
            // The type stays 0 and the number stays null when their fields are absent; writeString
            // writes nothing for a null number, so null round-trips as null.
            int type = 0;
            String number = null;
            int end = ParcelReader.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                switch (ParcelReader.fieldId(header)) {
                    case 1:
                        type = ParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        number = ParcelReader.readString(parcel, header);
                        break;
                    default:
                        // An unknown id is stepped over by its recorded size, so extra fields do
                        // not break reading.
                        ParcelReader.skipField(parcel, header);
                }
            }
            // Throws BadParcelableException unless the reads stopped exactly at the object's end.
            ParcelReader.finishObject(parcel, end);
            return new MessageSection(type, number);
        }

        @Override
        public MessageSection[] newArray(int size) {
            return new MessageSection[size];
        }
    };
    public final int type;
    public final String number;

    public MessageSection(int type, String number) {
        this.type = type;
        this.number = number;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
        // Size 4 matches the single int written next, and ParcelReader.readInt rejects any other
        // size.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeString(parcel, 2, this.number);
        ParcelWriter.finishObject(parcel, start);
    }
}
