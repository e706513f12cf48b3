/*
 * Holds an int code and three strings and writes them into a Parcel as one framed object under
 * field ids 1 to 4.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.internal.ParcelWriter;
import app.safeparcel.ParcelableBase;

public final class NoticeInfo extends ParcelableBase {
    public static final Parcelable.Creator<NoticeInfo> CREATOR = new AvailabilityUnregister(20);
    public final int code;
    public final String title;
    public final String body;
    public final String link;

    public NoticeInfo(int code, String title, String body, String link) {
        this.code = code;
        this.title = title;
        this.body = body;
        this.link = link;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
        // The int needs its own header for field 1 with a size of 4 bytes before writeInt. The
        // strings go through writeString, which is handed its field id directly.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeString(parcel, 3, this.body);
        ParcelWriter.writeString(parcel, 4, this.link);
        ParcelWriter.finishObject(parcel, start);
    }
}
