package app.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the tagged-field ("safe parcel") layout. Every field starts with a header holding its id
 * and byte size: one int {@code (size << 16) | id} when the size fits below 0xFFFF, otherwise the
 * int {@code 0xFFFF0000 | id} followed by the size as a second int. An object is a header with id
 * 20293 whose size counts the bytes after its size int. A null variable-size value writes nothing.
 */
public final class ParcelWriter {
    /** The id of an object header. */
    public static final int OBJECT_HEADER = 20293;

    private ParcelWriter() {
    }

    /** Opens an object (or any variable-size field); returns the position to hand to {@link #finishObject}. */
    public static int beginObject(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the size int left open by {@link #beginObject}. */
    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginObject(parcel, id);
        parcel.writeString(value);
        finishObject(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObject(parcel, id);
        value.writeToParcel(parcel, flags);
        finishObject(parcel, start);
    }

    /** A count, then per element 0 for null, or its byte size followed by its bytes. */
    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] values, int flags) {
        if (values == null) {
            return;
        }
        int start = beginObject(parcel, id);
        parcel.writeInt(values.length);
        for (T value : values) {
            if (value == null) {
                parcel.writeInt(0);
            } else {
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int itemStart = parcel.dataPosition();
                value.writeToParcel(parcel, flags);
                int itemEnd = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(itemEnd - itemStart);
                parcel.setDataPosition(itemEnd);
            }
        }
        finishObject(parcel, start);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] values) {
        if (values == null) {
            return;
        }
        int start = beginObject(parcel, id);
        parcel.writeStringArray(values);
        finishObject(parcel, start);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] values) {
        if (values == null) {
            return;
        }
        int start = beginObject(parcel, id);
        parcel.writeByteArray(values);
        finishObject(parcel, start);
    }
}
