// Stand-in for media3's sample queue (outside code).
package h3;

import java.util.ArrayList;
import java.util.List;

public class k1_2 implements p3.h0_2 {
    /** The samples written, in order. */
    public final List<byte[]> samples = new ArrayList<>();

    public k1_2() {}

    @Override
    public void b(long timeUs, byte[] data) {
        samples.add(data);
    }
}
