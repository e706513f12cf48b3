// Stand-in for the media library's caption SEI helper (outside code).
package p3;

import java.util.Arrays;

public class b_2 {
    /** Parses caption SEI messages from the buffer and writes them to the outputs. */
    public static void f(long timeUs, n2.r_2 buffer, Object outputs) {
        // Each SEI message is a payload type and a size, each a run of 0xFF bytes plus a last
        // byte, then the payload; a single trailing byte ends the list.
        final byte[] d = buffer.a;
        while (buffer.c - buffer.b > 1) {
            final int type = size(buffer);
            final int size = size(buffer);
            final int p = buffer.b;
            if (p + size > buffer.c) {
                return;
            }
            // Captions are ITU-T T.35 user data (type 4): US (0xB5), ATSC (0x0031), "GA94", cc_data
            // (3), then flags with process_cc_data (0x40) and the count of 3-byte cc entries.
            if (type == 4 && size >= 10 && (d[p] & 0xFF) == 0xB5 && d[p + 1] == 0 && d[p + 2] == 0x31
                    && new String(d, p + 3, 4, java.nio.charset.StandardCharsets.US_ASCII).equals("GA94")
                    && d[p + 7] == 3 && (d[p + 8] & 0x40) != 0 && size >= 10 + 3 * (d[p + 8] & 0x1F)) {
                final byte[] cc = Arrays.copyOfRange(d, p + 10, p + 10 + 3 * (d[p + 8] & 0x1F));
                for (h0_2 output : (h0_2[]) outputs) {
                    output.b(timeUs, cc);
                }
            }
            buffer.b = p + size;
        }
    }

    private static int size(n2.r_2 buffer) {
        int value = 0;
        int last;
        do {
            last = buffer.a[buffer.b++] & 0xFF;
            value += last;
        } while (last == 0xFF && buffer.b < buffer.c);
        return value;
    }
}
