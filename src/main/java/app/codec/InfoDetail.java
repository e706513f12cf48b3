/*
 * Moves a calendar date and time through an Android Parcel as one tagged object. writeToParcel
 * writes the six numeric parts under ids 1 to 6, the UTC flag under id 7 and the source text under
 * id 8. The CREATOR reads headers up to the object's end and routes each field by its id into the
 * constructor's arguments.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.internal.ParcelReader;
import app.internal.ParcelWriter;
import app.safeparcel.ParcelableBase;

/**
 * A calendar date and time: year, month, day, hours, minutes, seconds (ids 1 to 6), whether it is
 * in UTC (id 7, an int) and the text it was read from (id 8).
 */
public final class InfoDetail extends ParcelableBase {
    public static final Parcelable.Creator<InfoDetail> CREATOR = new Parcelable.Creator<InfoDetail>() {
        @Override
        public InfoDetail createFromParcel(Parcel parcel) {
            // Id n lands in parts[n - 1]; for example, id 4 (hours) goes to parts[3]. Any part
            // missing from the parcel stays 0.
            int[] parts = new int[6];
            boolean utc = false;
            String rawValue = null;
            int end = ParcelReader.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = ParcelReader.readHeader(parcel);
                int id = ParcelReader.fieldId(header);
                // One range test covers all six numeric ids, in the same year-through-seconds
                // order as the writer's loop.
                if (id >= 1 && id <= 6) {
                    parts[id - 1] = ParcelReader.readInt(parcel, header);
                } else if (id == 7) {
                    utc = ParcelReader.readBoolean(parcel, header);
                } else if (id == 8) {
                    rawValue = ParcelReader.readString(parcel, header);
                } else {
                    // Ids outside 1 to 8 are skipped, so extra fields do not break reading.
                    ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.finishObject(parcel, end);
            return new InfoDetail(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], utc, rawValue);
        }

        @Override
        public InfoDetail[] newArray(int size) {
            return new InfoDetail[size];
        }
    };
    public final int year;
    public final int month;
    public final int day;
    public final int hours;
    public final int minutes;
    public final int seconds;
    public final boolean utc;
    public final String rawValue;

    public InfoDetail(int year, int month, int day, int hours, int minutes, int seconds, boolean utc, String rawValue) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.utc = utc;
        this.rawValue = rawValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
        // The array order fixes the ids: index i is written under id i + 1. Reordering the array
        // would change which reader slot each value reaches.
        int[] parts = {year, month, day, hours, minutes, seconds};
        for (int i = 0; i < parts.length; i++) {
            ParcelWriter.writeHeader(parcel, i + 1, 4);
            parcel.writeInt(parts[i]);
        }
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(utc ? 1 : 0);
        ParcelWriter.writeString(parcel, 8, this.rawValue);
        ParcelWriter.finishObject(parcel, start);
    }
}
