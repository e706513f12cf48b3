/*
 * Carries a postal address, made of an int type and an array of lines, through an Android Parcel
 * as one tagged object. writeToParcel tags the type with id 1 and the lines with id 2. The CREATOR
 * reads headers up to the object's end and fills each field by its id.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.internal.ParcelReader;
import app.internal.ParcelWriter;
import app.safeparcel.ParcelableBase;

/** A postal address: its type (id 1) and its lines (id 2). */
public final class MessageLink extends ParcelableBase {
    public static final Parcelable.Creator<MessageLink> CREATOR = new Parcelable.Creator<MessageLink>() {
        @Override
        public MessageLink createFromParcel(Parcel parcel) {
            // Defaults for absent ids: type 0 and lines null.
            int type = 0;
            String[] lines = null;
            int end = ParcelReader.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                switch (ParcelReader.fieldId(header)) {
                    case 1:
                        type = ParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        lines = ParcelReader.readStringArray(parcel, header);
                        break;
                    default:
                        // Unknown ids are skipped, so parcels with extra fields still read.
                        ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.finishObject(parcel, end);
            return new MessageLink(type, lines);
        }

        @Override
        public MessageLink[] newArray(int size) {
            return new MessageLink[size];
        }
    };
    public final int type;
    public final String[] lines;

    public MessageLink(int type, String[] lines) {
        // The array is stored as given, not copied, so later changes by the caller show through.
        this.type = type;
        this.lines = lines;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
        // The int field's header is written by hand before the raw value, while writeStringArray
        // tags the lines itself.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeStringArray(parcel, 2, this.lines);
        ParcelWriter.finishObject(parcel, start);
    }
}
