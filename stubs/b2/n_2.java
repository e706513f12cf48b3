// Stand-in for emoji2's emoji metadata (outside code): a flatbuffer table and a cached has-glyph state.
package b2;

import java.nio.ByteBuffer;

public class n_2 {
    /** Has-glyph cache: 0 unknown, 1 no glyph, 2 glyph present. */
    public int c;
    private final Table table;

    public n_2(Table table) {
        this.table = table;
    }

    public Table b() {
        return table;
    }

    /** A flatbuffer table: a buffer and the table's position in it. */
    public static class Table {
        public final ByteBuffer h0;
        public final int X;

        public Table(ByteBuffer buffer, int position) {
            this.h0 = buffer;
            this.X = position;
        }

        /** Offset of the field at vtable offset {@code vtableOffset}, or 0 when the table lacks it. */
        public int a(int vtableOffset) {
            int vtable = X - h0.getInt(X);
            return vtableOffset < h0.getShort(vtable) ? h0.getShort(vtable + vtableOffset) : 0;
        }
    }
}
