/*
 * Carries a person's name through an Android Parcel as one tagged object. The name is split into
 * formatted form, pronunciation, prefix, first, middle, last and suffix. Each part has a fixed id
 * from 1 to 7 in that order, used both by writeToParcel and by the CREATOR's switch, so the two
 * must change together.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.internal.ParcelReader;
import app.internal.ParcelWriter;
import app.safeparcel.ParcelableBase;

/** A person's name in its parts (ids 1 to 7), the header of a {@link MessageData} card. */
public final class MessageHeader extends ParcelableBase {
    public static final Parcelable.Creator<MessageHeader> CREATOR = new Parcelable.Creator<MessageHeader>() {
        @Override
        public MessageHeader createFromParcel(Parcel parcel) {
            // All seven parts start null and stay null when their id is absent from the parcel.
            String formattedName = null;
            String pronunciation = null;
            String prefix = null;
            String first = null;
            String middle = null;
            String last = null;
            String suffix = null;
            // The end position bounds the loop. Within it, fields may come in any order, and a
            // repeated id overwrites the earlier value.
            int end = ParcelReader.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                switch (ParcelReader.fieldId(header)) {
                    case 1:
                        formattedName = ParcelReader.readString(parcel, header);
                        break;
                    case 2:
                        pronunciation = ParcelReader.readString(parcel, header);
                        break;
                    case 3:
                        prefix = ParcelReader.readString(parcel, header);
                        break;
                    case 4:
                        first = ParcelReader.readString(parcel, header);
                        break;
                    case 5:
                        middle = ParcelReader.readString(parcel, header);
                        break;
                    case 6:
                        last = ParcelReader.readString(parcel, header);
                        break;
                    case 7:
                        suffix = ParcelReader.readString(parcel, header);
                        break;
                    default:
                        // Ids outside 1 to 7 are skipped, so the reader tolerates extra fields.
                        ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.finishObject(parcel, end);
            // Arguments follow the constructor order, which is the id order 1 to 7.
            return new MessageHeader(formattedName, pronunciation, prefix, first, middle, last, suffix);
        }

        @Override
        public MessageHeader[] newArray(int size) {
            return new MessageHeader[size];
        }
    };
    /**
     * Each field holds the string read for its id, or null when that id was absent.
     */
    public final String formattedName;
    public final String pronunciation;
    public final String prefix;
    public final String first;
    public final String middle;
    public final String last;
    public final String suffix;

    public MessageHeader(String formattedName, String pronunciation, String prefix, String first, String middle, String last, String suffix) {
        this.formattedName = formattedName;
        this.pronunciation = pronunciation;
        this.prefix = prefix;
        this.first = first;
        this.middle = middle;
        this.last = last;
        this.suffix = suffix;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeString is called for every part, null or not, each under its fixed id. finishObject
        // then closes the object using the start returned here.
        int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 1, this.formattedName);
        ParcelWriter.writeString(parcel, 2, this.pronunciation);
        ParcelWriter.writeString(parcel, 3, this.prefix);
        ParcelWriter.writeString(parcel, 4, this.first);
        ParcelWriter.writeString(parcel, 5, this.middle);
        ParcelWriter.writeString(parcel, 6, this.last);
        ParcelWriter.writeString(parcel, 7, this.suffix);
        ParcelWriter.finishObject(parcel, start);
    }
}
