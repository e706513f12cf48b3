/*
 * Moves a wireless network description through an Android Parcel as one tagged object.
 * writeToParcel writes the name under id 1, the password under id 2 and the encryption type under
 * id 3, and the CREATOR reads headers up to the object's end, setting each field by its id. The
 * reader and writer must keep these ids in step.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.internal.ParcelReader;
import app.internal.ParcelWriter;
import app.safeparcel.ParcelableBase;

/** A wireless network: its name (id 1), password (id 2) and encryption type (id 3). */
public final class Cursor extends ParcelableBase {
    public static final Parcelable.Creator<Cursor> CREATOR = new Parcelable.Creator<Cursor>() {
        @Override
        public Cursor createFromParcel(Parcel parcel) {
            String ssid = null;
            String password = null;
            int encryptionType = 0;
            // The returned end bounds the loop, so fields may come in any order. An absent id
            // leaves its default (null for the strings, 0 for the type), and a repeated id keeps
            // the last value read.
            int end = ParcelReader.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                switch (ParcelReader.fieldId(header)) {
                    case 1:
                        ssid = ParcelReader.readString(parcel, header);
                        break;
                    case 2:
                        password = ParcelReader.readString(parcel, header);
                        break;
                    case 3:
                        encryptionType = ParcelReader.readInt(parcel, header);
                        break;
                    default:
                        // Unknown ids are skipped rather than rejected, so a parcel that carries
                        // extra fields still reads.
                        ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.finishObject(parcel, end);
            return new Cursor(ssid, password, encryptionType);
        }

        @Override
        public Cursor[] newArray(int size) {
            return new Cursor[size];
        }
    };
    public final String ssid;
    public final String password;
    public final int encryptionType;

    public Cursor(String ssid, String password, int encryptionType) {
        this.ssid = ssid;
        this.password = password;
        this.encryptionType = encryptionType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 1, this.ssid);
        ParcelWriter.writeString(parcel, 2, this.password);
        // Id 3 has its header written by hand with the raw int after it, while writeString tags
        // each string itself.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.encryptionType);
        ParcelWriter.finishObject(parcel, start);
    }
}
