/*
 * Decodes the tagged-field layout. Each field starts with an int header: its low 16 bits are the
 * id and its high 16 bits are the size, or all ones when the size follows as a second int.
 * readObjectHeader returns the object's end; callers loop over readHeader plus a typed read or
 * skipField until that end, then call finishObject to check that they landed on it. The
 * variable-size reads take the size and treat 0 as null. After decoding they jump to the field's
 * start plus its size, so a decoder that reads fewer bytes than were written still leaves the
 * parcel aligned.
 */
package app.internal;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads the layout that {@link ParcelWriter} writes. */
public final class ParcelReader {
    private ParcelReader() {
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int fieldId(int header) {
        // Low 16 bits; e.g. header 0x00040001 gives id 1.
        return header & 0xFFFF;
    }

    /** The byte size of the field; reads the second size int when the header carries one. */
    public static int readSize(Parcel parcel, int header) {
        // An upper half of all ones means the size is in the next int; e.g. header 0x00040001
        // gives size 4 with no extra read.
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }

    /** Reads an object header and returns the position where the object ends. */
    public static int readObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        // The position after the size int or ints; the object size counts bytes from here.
        int start = parcel.dataPosition();
        if (fieldId(header) != ParcelWriter.OBJECT_HEADER) {
            // start - 8 is the header's position only when the two-int form was read.
            throw new BadParcelableException("No object header at " + (start - 8) + ": " + Integer.toHexString(header));
        }
        int end = start + size;
        // end < start catches int overflow; e.g. start 100 with size 0x7FFFFFF0 wraps end to a
        // negative number.
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Object size " + size + " runs past the parcel end " + parcel.dataSize());
        }
        return end;
    }

    /** Fails unless the reads of the object stopped exactly at its end. */
    public static void finishObject(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Object read up to " + parcel.dataPosition() + ", expected end " + end);
        }
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Works for any field, fixed or variable, since every header carries a size.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    private static void expectSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        // A fixed-size read fails fast on a mismatched size instead of misreading the following
        // bytes.
        if (size != expected) {
            throw new BadParcelableException("Field " + fieldId(header) + " has size " + size + ", expected " + expected);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        expectSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        // Any non-zero int counts as true.
        return readInt(parcel, header) != 0;
    }

    public static long readLong(Parcel parcel, int header) {
        expectSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static double readDouble(Parcel parcel, int header) {
        expectSize(parcel, header, 8);
        return parcel.readDouble();
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // A zero size yields null without moving the position.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // The position is set from the recorded size, not from where readString stopped.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String[] readStringArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String[] values = parcel.createStringArray();
        parcel.setDataPosition(start + size);
        return values;
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] values = parcel.createByteArray();
        parcel.setDataPosition(start + size);
        return values;
    }

    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator<?> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Object value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    /** The counterpart of {@link ParcelWriter#writeTypedArray}: the array comes from creator.newArray. */
    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<?> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // Follows writeTypedArray: a count, then for each element a byte size, where 0 leaves that
        // slot null.
        int count = parcel.readInt();
        Object[] values = creator.newArray(count);
        for (int i = 0; i < count; i++) {
            int itemSize = parcel.readInt();
            if (itemSize != 0) {
                int itemStart = parcel.dataPosition();
                values[i] = creator.createFromParcel(parcel);
                // Each element is realigned by its own size, so a creator that reads fewer bytes
                // does not shift later elements.
                parcel.setDataPosition(itemStart + itemSize);
            }
        }
        // Lands on the field's recorded end, whatever the element reads consumed.
        parcel.setDataPosition(start + size);
        return values;
    }
}
