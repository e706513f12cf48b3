// Stand-in for the emoji library's metadata reader (outside code): it finds the emoji data in the font's OpenType 'meta' table.
package support;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public class MetadataReader {
    private static final int META = 0x6d657461; // "meta"
    private static final int EMJI = 0x456d6a69; // "Emji"

    /** Reads the emoji metadata list: the root table of the flatbuffer stored under "Emji" in the 'meta' table. */
    public static Object read(MappedByteBuffer buffer) throws IOException {
        ByteBuffer font = buffer.duplicate().order(ByteOrder.BIG_ENDIAN);
        int tables = font.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            int record = 12 + 16 * i;
            if (font.getInt(record) != META) {
                continue;
            }
            int meta = font.getInt(record + 8);
            int maps = font.getInt(meta + 12);
            for (int j = 0; j < maps; j++) {
                int map = meta + 16 + 12 * j;
                if (font.getInt(map) == EMJI) {
                    font.position(meta + font.getInt(map + 4)).limit(font.position() + font.getInt(map + 8));
                    ByteBuffer data = font.slice().order(ByteOrder.LITTLE_ENDIAN);
                    return new b2.n_2.Table(data, data.getInt(0));
                }
            }
        }
        throw new IOException("No emoji metadata in the font.");
    }
}
