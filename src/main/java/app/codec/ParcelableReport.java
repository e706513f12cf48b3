package app.codec;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import f7.fd;

/**
 * Writes fields under ids 2 to 18 in ascending order. Declaration order does not matter; count is
 * declared first but written as id 5.
 */
public final class ParcelableReport extends s6.a_2 {
    public static final Parcelable.Creator<ParcelableReport> CREATOR = new AvailabilityUnregister(10);
    public int count;
    public String label;
    public String summary;
    /**
     * Defaults to 0, so an unset token is still written under id 2.
     */
    public int token = 0;
    public Point[] points;
    public Settings settings;
    public Profile profile;
    public Header header;
    public Cursor cursor;
    public Token port;
    public Owner address;
    public Target sender;
    public Channel envelope;
    public Address metadata;
    public byte[] content;
    public boolean enabled;
    public double ratio;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here must be handed to the closing call at the end of the method.
        int start = fd.i(parcel, 20293);
        int token = this.token;
        // The 4 or 8 passed with each primitive id matches the byte width of the int or double
        // written next.
        fd.h(parcel, 2, 4);
        parcel.writeInt(token);
        fd.d(parcel, 3, this.label);
        fd.d(parcel, 4, this.summary);
        int count = this.count;
        fd.h(parcel, 5, 4);
        parcel.writeInt(count);
        fd.f(parcel, 6, this.points, flags);
        fd.c(parcel, 7, this.settings, flags);
        fd.c(parcel, 8, this.profile, flags);
        fd.c(parcel, 9, this.header, flags);
        fd.c(parcel, 10, this.cursor, flags);
        fd.c(parcel, 11, this.port, flags);
        fd.c(parcel, 12, this.address, flags);
        fd.c(parcel, 13, this.sender, flags);
        fd.c(parcel, 14, this.envelope, flags);
        fd.c(parcel, 15, this.metadata, flags);
        fd.b(parcel, 16, this.content);
        boolean enabled = this.enabled;
        fd.h(parcel, 17, 4);
        // The boolean goes out as an int: 1 for true, 0 for false.
        parcel.writeInt(enabled ? 1 : 0);
        double ratio = this.ratio;
        fd.h(parcel, 18, 8);
        parcel.writeDouble(ratio);
        fd.j(parcel, start);
    }
}
