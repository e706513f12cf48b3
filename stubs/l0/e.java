// Stand-in for a merged class of the media library (outside code).
package l0;

import com.google.common.collect.ImmutableList;

public class e {
    /** Encodes cues with their duration into bytes. */
    public static byte[] k(long durationUs, ImmutableList cues) {
        throw new UnsupportedOperationException("gap");
    }

    public int kind;

    public e(int kind) {
        this.kind = kind;
    }
}
