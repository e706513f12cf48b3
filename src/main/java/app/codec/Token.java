/*
 * Carries a bookmark across a Parcel in the tagged-field layout. writeToParcel writes title (id 1)
 * and url (id 2) as string fields inside one object header. CREATOR reads them back in any order
 * until the object's end.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.internal.ParcelReader;
import app.internal.ParcelWriter;
import app.safeparcel.ParcelableBase;

/** A bookmark: its title (id 1) and address (id 2). */
public final class Token extends ParcelableBase {
    public static final Parcelable.Creator<Token> CREATOR = new Parcelable.Creator<Token>() {
        @Override
        public Token createFromParcel(Parcel parcel) {
            // A field left out of the parcel stays null; writeString writes nothing for a null
            // string, so null round-trips as null.
            String title = null;
            String url = null;
            int end = ParcelReader.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                switch (ParcelReader.fieldId(header)) {
                    case 1:
                        title = ParcelReader.readString(parcel, header);
                        break;
                    case 2:
                        url = ParcelReader.readString(parcel, header);
                        break;
                    default:
                        // An unknown id is stepped over by its recorded size.
                        ParcelReader.skipField(parcel, header);
                }
            }
            // Fails with BadParcelableException unless the reads ended exactly where the object
            // header said.
            ParcelReader.finishObject(parcel, end);
            return new Token(title, url);
        }

        @Override
        public Token[] newArray(int size) {
            return new Token[size];
        }
    };
    public final String title;
    public final String url;

    public Token(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObject reserves the size int, and finishObject fills it with the byte count written
        // after it.
        int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 1, this.title);
        ParcelWriter.writeString(parcel, 2, this.url);
        ParcelWriter.finishObject(parcel, start);
    }
}
