/*
 * Checks, under Robolectric, the byte layout that the app's Parcelable classes write and that
 * their CREATORs read back. The helper written() serializes a value and rewinds the parcel; ints()
 * and string() then read it in order, so each test pins the exact sequence of header ints and
 * values. Each object opens with a long-form header for id 20293 followed by the byte length of
 * its body. A field whose length is below 0xFFFF gets a one-int header, (length << 16) | id.
 * Otherwise it gets 0xFFFF0000 | id, followed by the length as its own int.
 */
package app.codec;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import app.dynamic.ObjectWrapper;
import app.internal.ParcelWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelJobsTest {
    /**
     * Serializes with flags 0 and rewinds to position 0, so reads start at the object header;
     * without the rewind every read would begin past the written data.
     */
    private static Parcel written(Parcelable value) {
        Parcel p = Parcel.obtain();
        value.writeToParcel(p, 0);
        p.setDataPosition(0);
        return p;
    }

    private static void ints(Parcel p, int... expected) {
        for (int e : expected) assertEquals(e, p.readInt());
    }

    /**
     * Strings always use the long header form, so a separate length int follows the header. The 8
     * is Parcel's encoding of one character: a 4-byte char count, then the char and its terminator
     * at two bytes each.
     */
    private static void string(Parcel p, int header, String s) {
        ints(p, header, 8);
        assertEquals(s, p.readString());
    }

    @Test public void prc1LatLngWritesTwoDoubles() {
        Parcel p = written(new LatLng(1.5, -2.25));
        // 32 = 8 for the object header and length, plus two fields of a 4-byte header and an
        // 8-byte double. The length read next is 24, the size minus those first 8 bytes; 524289 is
        // (8 << 16) | 1, an 8-byte body at id 1.
        assertEquals(32, p.dataSize());
        ints(p, -45243, 24, 524289);
        assertEquals(1.5, p.readDouble(), 0);
        ints(p, 524290);
        assertEquals(-2.25, p.readDouble(), 0);
    }

    @Test public void prc2NoticeInfoWritesIntAndThreeStrings() {
        Parcel p = written(new NoticeInfo(7, "a", "b", "c"));
        assertEquals(64, p.dataSize());
        // 262145 is (4 << 16) | 1, the int 7 at id 1; the three strings follow at ids 2 to 4, at
        // 16 bytes each, giving 8 + 8 + 48 = 64.
        ints(p, -45243, 56, 262145, 7);
        string(p, -65534, "a");
        string(p, -65533, "b");
        string(p, -65532, "c");
    }

    @Test public void prc3AddressRecordSkipsNullStrings() {
        // Null strings emit no header at all, so only id 1 remains: 8 + 16 = 24.
        Parcel p = written(new AddressRecord("a", null, null, null, null, null, null, null, null, null, null, null, null, null));
        assertEquals(24, p.dataSize());
        ints(p, -45243, 16);
        string(p, -65535, "a");
    }

    @Test public void prc4MessageDataWritesStringArray() {
        Parcel p = written(new MessageData(null, "a", null, null, null, new String[] {"x"}, null));
        assertEquals(44, p.dataSize());
        ints(p, -45243, 36);
        string(p, -65534, "a");
        // A string array is a long-form header at id 6, its length 12, then the element count 1
        // and each element as a Parcel string (8 bytes for "x").
        ints(p, -65530, 12, 1);
        assertEquals("x", p.readString());
    }

    @Test public void prc5ServiceInfoWritesFirstString() {
        Parcel p = written(new ServiceInfo2("a", null, null, null, null, null, null));
        ints(p, -45243, 16);
        string(p, -65535, "a");
    }

    @Test public void prc6RangeWritesLongAtId5() {
        Parcel p = written(new ParcelableRange(1, 2, 3, 4L, 5));
        assertEquals(52, p.dataSize());
        // Ints at ids 2 to 4 take 8 bytes each, the long at id 5 takes a 4-byte header plus 8
        // (524293 = (8 << 16) | 5), and the int at id 6 another 8: 8 + 24 + 12 + 8 = 52.
        ints(p, -45243, 44, 262146, 1, 262147, 2, 262148, 3, 524293);
        assertEquals(4L, p.readLong());
        ints(p, 262150, 5);
    }

    @Test public void prc7ReportWritesSetFields() {
        ParcelableReport r = new ParcelableReport();
        r.token = 1; r.label = "a"; r.count = 2; r.enabled = true; r.ratio = 0.5;
        Parcel p = written(r);
        assertEquals(60, p.dataSize());
        ints(p, -45243, 52, 262146, 1);
        string(p, -65533, "a");
        // The boolean is written as the int 1 at id 17 (262161), and the double sits at id 18;
        // fields left unset add no bytes, which is why the total is 60.
        ints(p, 262149, 2, 262161, 1, 524306);
        assertEquals(0.5, p.readDouble(), 0);
    }

    @Test public void prc8StatusWritesSixIntsFlagAndTitle() {
        ParcelableStatus s = new ParcelableStatus();
        s.token = 1; s.width = 2; s.height = 3; s.depth = 4; s.left = 5; s.top = 6; s.visible = true; s.title = "a";
        Parcel p = written(s);
        assertEquals(80, p.dataSize());
        ints(p, -45243, 72);
        // Field i sits at id i + 1 with a 4-byte body; the seventh is the boolean visible, written
        // as 1 instead of the loop index.
        for (int i = 1; i <= 7; i++) ints(p, 262145 + i, i == 7 ? 1 : i);
        string(p, -65527, "a");
    }

    @Test public void prc9CreatorsReadBackAndMakeTypedArrays() {
        LatLng ll = (LatLng) LatLng.CREATOR.createFromParcel(written(new LatLng(1.5, -2.25)));
        assertEquals(1.5, ll.latitude, 0);
        assertEquals(-2.25, ll.longitude, 0);
        Object[] array = LatLng.CREATOR.newArray(3);
        assertEquals(LatLng[].class, array.getClass());
        assertEquals(3, array.length);
    }

    @Test public void bnd1WritesBinderOrNull() {
        Parcel p = Parcel.obtain();
        IBinder b = new Binder();
        // A null wrapper writes a null binder; the reads below return both entries in write order.
        ParcelUtils.writeBinderOrNull(p, null);
        ParcelUtils.writeBinderOrNull(p, new ObjectWrapper() {
            @Override public IBinder asBinder() { return b; }
        });
        p.setDataPosition(0);
        assertNull(p.readStrongBinder());
        assertSame(b, p.readStrongBinder());
    }

    @Test public void bnd2ProxyHandsBackItsBinder() {
        IBinder b = new Binder();
        assertSame(b, new RemoteBinderProxy(b, "x.IService", 0).asBinder());
    }

    @Test public void headerWidthsAndObjectLength() {
        Parcel p = Parcel.obtain();
        // beginObject writes the id 20293 header and returns the start position that finishObject
        // uses to fill in the body length, here 12 bytes for the three header ints.
        int start = ParcelWriter.beginObject(p, 20293);
        ParcelWriter.writeHeader(p, 3, 0xFFFE);
        // 0xFFFE still fits the one-int form, (0xFFFE << 16) | 3; 0xFFFF does not, so it becomes
        // -65533 (0xFFFF0000 | 3) followed by 0xFFFF as its own int.
        ParcelWriter.writeHeader(p, 3, 0xFFFF);
        ParcelWriter.finishObject(p, start);
        p.setDataPosition(0);
        ints(p, -45243, 12, (0xFFFE << 16) | 3, -65533, 0xFFFF);
    }

    @Test public void nullStringsAndTypedArraysRoundTrip() {
        // With only nulls the int field is still written: 8 bytes of object header plus 8 for id
        // 1.
        assertEquals(16, written(new NoticeInfo(0, null, null, null)).dataSize());
        // Nested Parcelables, a typed array holding a null element, string arrays inside array
        // elements and a byte array must all survive the CREATOR; fields never set, such as items
        // and sender, read back as null.
        MessageData d = new MessageData(new MessageHeader("n", null, null, null, null, null, null), null, "s",
                new MessageSection[] {new MessageSection(2, "5"), null}, null, null,
                new MessageLink[] {new MessageLink(1, new String[] {"l1", "l2"})});
        ParcelableReport r = new ParcelableReport();
        r.contact = d;
        r.geoPoint = new LatLng(1, 2);
        r.content = new byte[] {4, 2};
        ParcelableReport back = (ParcelableReport) ParcelableReport.CREATOR.createFromParcel(written(r));
        MessageData e = back.contact;
        assertEquals("n", e.header.formattedName);
        assertNull(e.caption);
        assertEquals("s", e.subcaption);
        assertEquals("5", e.sections[0].number);
        assertNull(e.sections[1]);
        assertNull(e.items);
        assertEquals("l2", e.links[0].lines[1]);
        assertEquals(2, back.geoPoint.longitude, 0);
        assertArrayEquals(new byte[] {4, 2}, back.content);
        assertNull(back.sender);
    }

    @Test public void unknownIdsAreSkipped() {
        Parcel p = Parcel.obtain();
        int start = ParcelWriter.beginObject(p, 20293);
        ParcelWriter.writeString(p, 9, "extra");
        // LatLng does not read field id 9, so the reader must skip it by its length to reach the
        // double at id 2; ending at dataSize shows it stops exactly at the object's end.
        ParcelWriter.writeHeader(p, 2, 8);
        p.writeDouble(3.0);
        ParcelWriter.finishObject(p, start);
        p.setDataPosition(0);
        LatLng ll = (LatLng) LatLng.CREATOR.createFromParcel(p);
        assertEquals(3.0, ll.longitude, 0);
        assertEquals(p.dataSize(), p.dataPosition());
    }
}
