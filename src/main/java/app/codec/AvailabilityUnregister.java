/*
 * Turns a parcel written as tagged fields back into one of several value classes, chosen by the
 * kind given at construction. createFromParcel reads the object header to learn where the object's
 * fields end, hands that end to the static reader for the kind, and then passes the same end to
 * finishObject. Every reader loops while dataPosition is below end, reading one field header per
 * turn and switching on its field id. Fields may therefore arrive in any order, and a repeated id
 * overwrites the earlier value. newArray switches on the same kinds, and kind is the only state.
 */
package app.codec;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import app.internal.ParcelReader;

/**
 * The CREATOR shared by the tagged-field parcelables of this package; the kind picks the class:
 * 8 ParcelableRange, 10 ParcelableReport, 11 ParcelableStatus, 17 ServiceInfo2, 18 MessageData,
 * 19 AddressRecord, 20 NoticeInfo, 21 LatLng. Fields with ids the class does not know are skipped.
 */
@SuppressWarnings("rawtypes")
public final class AvailabilityUnregister implements Parcelable.Creator {
    /**
     * Set once in the constructor; both createFromParcel and newArray switch on it, so the two
     * must list the same kinds.
     */
    public final int kind;

    /**
     * Accepts any int; an unsupported kind is found only when createFromParcel or newArray throws
     * IllegalStateException.
     */
    public AvailabilityUnregister(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The header is read before the kind is checked, so an unknown kind still consumes it and
        // then throws without reaching finishObject.
        int end = ParcelReader.readObjectHeader(parcel);
        Object result;
        switch (kind) {
            case 8:
                result = readRange(parcel, end);
                break;
            case 10:
                result = readReport(parcel, end);
                break;
            case 11:
                result = readStatus(parcel, end);
                break;
            case 17:
                result = readServiceInfo(parcel, end);
                break;
            case 18:
                result = readMessageData(parcel, end);
                break;
            case 19:
                result = readAddressRecord(parcel, end);
                break;
            case 20:
                result = readNoticeInfo(parcel, end);
                break;
            case 21:
                result = readLatLng(parcel, end);
                break;
            default:
                throw new IllegalStateException("Unknown parcelable kind " + kind);
        }
        // Reached only when the reader returned normally; an exception from any typed read skips
        // it.
        ParcelReader.finishObject(parcel, end);
        return result;
    }

    @Override
    public Object[] newArray(int size) {
        // Each kind returns a null-filled array of the class its reader builds; a negative size
        // makes the array creation throw NegativeArraySizeException.
        switch (kind) {
            case 8:
                return new ParcelableRange[size];
            case 10:
                return new ParcelableReport[size];
            case 11:
                return new ParcelableStatus[size];
            case 17:
                return new ServiceInfo2[size];
            case 18:
                return new MessageData[size];
            case 19:
                return new AddressRecord[size];
            case 20:
                return new NoticeInfo[size];
            case 21:
                return new LatLng[size];
            default:
                throw new IllegalStateException("Unknown parcelable kind " + kind);
        }
    }

    /**
     * Collects into locals and constructs once at the end, so absent fields reach the constructor
     * as zero. For example, a parcel holding only ids 3 and 4 gives flags 0, timestamp 0L and
     * weight 0 beside the two read bounds. Id 1 has no case and is skipped.
     */
    private static ParcelableRange readRange(Parcel parcel, int end) {
        int flags = 0;
        int minimum = 0;
        int maximum = 0;
        long timestamp = 0L;
        int weight = 0;
        while (parcel.dataPosition() < end) {
            // Each turn reads one field header, and the typed read or skip that follows has to
            // move past that field's data, since the loop ends only when dataPosition reaches end.
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 2:
                    flags = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    minimum = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    maximum = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    timestamp = ParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    weight = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        // Arguments follow the constructor's order, not field-id order: timestamp, from id 5, is
        // the fourth argument.
        return new ParcelableRange(flags, minimum, maximum, timestamp, weight);
    }

    private static ParcelableReport readReport(Parcel parcel, int end) {
        // The report is built before the loop and its fields are assigned as they arrive, so an id
        // that is absent leaves that field as the no-argument constructor set it.
        ParcelableReport report = new ParcelableReport();
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 2:
                    report.token = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    report.label = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    report.summary = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    report.count = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    // Arrays and nested parcelables are read through the element class's CREATOR,
                    // passed in alongside the header.
                    report.points = (Point[]) ParcelReader.readTypedArray(parcel, header, Point.CREATOR);
                    break;
                case 7:
                    report.settings = (NoticeInfo) ParcelReader.readParcelable(parcel, header, NoticeInfo.CREATOR);
                    break;
                case 8:
                    report.phone = (MessageSection) ParcelReader.readParcelable(parcel, header, MessageSection.CREATOR);
                    break;
                case 9:
                    report.textMessage = (Header) ParcelReader.readParcelable(parcel, header, Header.CREATOR);
                    break;
                case 10:
                    report.wifi = (Cursor) ParcelReader.readParcelable(parcel, header, Cursor.CREATOR);
                    break;
                case 11:
                    report.bookmark = (Token) ParcelReader.readParcelable(parcel, header, Token.CREATOR);
                    break;
                case 12:
                    report.geoPoint = (LatLng) ParcelReader.readParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 13:
                    report.sender = (ServiceInfo2) ParcelReader.readParcelable(parcel, header, ServiceInfo2.CREATOR);
                    break;
                case 14:
                    report.contact = (MessageData) ParcelReader.readParcelable(parcel, header, MessageData.CREATOR);
                    break;
                case 15:
                    report.metadata = (AddressRecord) ParcelReader.readParcelable(parcel, header, AddressRecord.CREATOR);
                    break;
                case 16:
                    report.content = ParcelReader.readByteArray(parcel, header);
                    break;
                case 17:
                    report.enabled = ParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    report.ratio = ParcelReader.readDouble(parcel, header);
                    break;
                // Id 1 and any id above 18 land here.
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        return report;
    }

    private static ParcelableStatus readStatus(Parcel parcel, int end) {
        // Ids 2 through 9 fill the fields in place, as in readReport; id 1 and ids above 9 are
        // skipped.
        ParcelableStatus status = new ParcelableStatus();
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 2:
                    status.token = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    status.width = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    status.height = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    status.depth = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    status.left = ParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    status.top = ParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    status.visible = ParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    status.title = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        return status;
    }

    private static ServiceInfo2 readServiceInfo(Parcel parcel, int end) {
        // Ids 1 to 5 are stored by position in this array, so its order is the order of the first
        // five constructor arguments.
        String[] texts = new String[5];
        InfoDetail primary = null;
        InfoDetail secondary = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int id = ParcelReader.fieldId(header);
            // The range check keeps the index inside 0..4; id 3, for example, goes to texts[2],
            // the third constructor argument, while id 0 or 8 falls through to the skip.
            if (id >= 1 && id <= 5) {
                texts[id - 1] = ParcelReader.readString(parcel, header);
            } else if (id == 6) {
                // Ids 6 and 7 both use the InfoDetail CREATOR; only the id decides which slot is
                // filled.
                primary = (InfoDetail) ParcelReader.readParcelable(parcel, header, InfoDetail.CREATOR);
            } else if (id == 7) {
                secondary = (InfoDetail) ParcelReader.readParcelable(parcel, header, InfoDetail.CREATOR);
            } else {
                ParcelReader.skipField(parcel, header);
            }
        }
        // Slots for ids that never came stay null.
        return new ServiceInfo2(texts[0], texts[1], texts[2], texts[3], texts[4], primary, secondary);
    }

    private static MessageData readMessageData(Parcel parcel, int end) {
        // Every field starts null and stays null when its id is absent, so an object with no
        // fields yields a MessageData of seven nulls.
        MessageHeader messageHeader = null;
        String caption = null;
        String subcaption = null;
        MessageSection[] sections = null;
        NoticeInfo[] items = null;
        String[] tags = null;
        MessageLink[] links = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 1:
                    messageHeader = (MessageHeader) ParcelReader.readParcelable(parcel, header, MessageHeader.CREATOR);
                    break;
                case 2:
                    caption = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    subcaption = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    sections = (MessageSection[]) ParcelReader.readTypedArray(parcel, header, MessageSection.CREATOR);
                    break;
                case 5:
                    items = (NoticeInfo[]) ParcelReader.readTypedArray(parcel, header, NoticeInfo.CREATOR);
                    break;
                case 6:
                    tags = ParcelReader.readStringArray(parcel, header);
                    break;
                case 7:
                    links = (MessageLink[]) ParcelReader.readTypedArray(parcel, header, MessageLink.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        return new MessageData(messageHeader, caption, subcaption, sections, items, tags, links);
    }

    private static AddressRecord readAddressRecord(Parcel parcel, int end) {
        // One slot per id from 1 to 14; id 14 lands in texts[13], the last constructor argument.
        String[] texts = new String[14];
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int id = ParcelReader.fieldId(header);
            // Ids outside 1..14, such as 0 or 15, are skipped instead of indexing past the array.
            if (id >= 1 && id <= 14) {
                texts[id - 1] = ParcelReader.readString(parcel, header);
            } else {
                ParcelReader.skipField(parcel, header);
            }
        }
        return new AddressRecord(texts[0], texts[1], texts[2], texts[3], texts[4], texts[5], texts[6],
                texts[7], texts[8], texts[9], texts[10], texts[11], texts[12], texts[13]);
    }

    private static NoticeInfo readNoticeInfo(Parcel parcel, int end) {
        // code stays 0 and the three texts stay null when their ids are absent.
        int code = 0;
        String[] texts = new String[3];
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int id = ParcelReader.fieldId(header);
            if (id == 1) {
                code = ParcelReader.readInt(parcel, header);
            } else if (id >= 2 && id <= 4) {
                // Offset by 2 because id 1 is the int: id 2 goes to texts[0] and id 4 to texts[2],
                // the last text argument.
                texts[id - 2] = ParcelReader.readString(parcel, header);
            } else {
                ParcelReader.skipField(parcel, header);
            }
        }
        return new NoticeInfo(code, texts[0], texts[1], texts[2]);
    }

    private static LatLng readLatLng(Parcel parcel, int end) {
        // Both coordinates start at 0.0, so a parcel missing either id still yields a LatLng, with
        // 0.0 on that axis.
        double latitude = 0.0;
        double longitude = 0.0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 1:
                    latitude = ParcelReader.readDouble(parcel, header);
                    break;
                case 2:
                    longitude = ParcelReader.readDouble(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        return new LatLng(latitude, longitude);
    }
}
