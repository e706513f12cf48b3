// Stand-in for a merged class of the media library (outside code).
package l0;

import com.google.common.collect.ImmutableList;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class e {
    /** Encodes cues with their duration into bytes. */
    public static byte[] k(long durationUs, ImmutableList cues) {
        // The duration, the cue count, then each cue's text.
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeLong(durationUs);
            out.writeInt(cues.size());
            for (Object cue : cues) {
                out.writeUTF(String.valueOf(cue));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public int kind;

    public e(int kind) {
        this.kind = kind;
    }
}
