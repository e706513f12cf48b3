// Stand-in for the media library's cues with timing (outside code).
package m4;

import com.google.common.collect.ImmutableList;

public class a_2 {
    public final ImmutableList a;
    public final long b;
    public final long c;
    public final long d;

    public a_2(ImmutableList cues, long startTimeUs, long durationUs, long endTimeUs) {
        this.a = cues;
        this.b = startTimeUs;
        this.c = durationUs;
        this.d = endTimeUs;
    }
}
