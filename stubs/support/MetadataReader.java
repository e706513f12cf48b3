// Stand-in for the emoji library's metadata reader (outside code).
package support;

import java.io.IOException;
import java.nio.MappedByteBuffer;

public class MetadataReader {
    /** Reads the emoji metadata list from the font file. */
    public static Object read(MappedByteBuffer buffer) throws IOException {
        throw new UnsupportedOperationException("gap");
    }
}
