// Stand-in for the media library's subtitle extractor (outside code).
package m4;

import java.util.ArrayList;
import java.util.List;

public class h {
    /** Every encoded sample, in arrival order. */
    public final List c = new ArrayList();
    /** Seek time; -9223372036854775807L when unset. */
    public long j = -9223372036854775807L;
    /** Samples written to the output track. */
    public final List written = new ArrayList();

    /** Writes one sample to the output track. */
    public void f(g_2 sample) {
        written.add(sample);
    }
}
