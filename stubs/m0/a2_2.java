// Stand-in for CameraX's validating session-config builder (outside code): merges the configs of several use cases.
package m0;

import android.util.Range;

public class a2_2 {
    private int templateType = -1;
    private Range<Integer> frameRateRange = r0_2.UNSPECIFIED_RANGE;
    private boolean valid = true;

    /**
     * Adds one session config. The first set template and the first set frame-rate range are kept;
     * a later set range that differs makes the merge invalid.
     */
    public void a(b2_2 config) {
        r0_2 capture = config == null ? null : config.g;
        if (capture == null) {
            return;
        }
        if (templateType == -1) {
            templateType = capture.c;
        }
        Range<Integer> range = capture.a();
        if (!r0_2.UNSPECIFIED_RANGE.equals(range)) {
            if (r0_2.UNSPECIFIED_RANGE.equals(frameRateRange)) {
                frameRateRange = range;
            } else if (!frameRateRange.equals(range)) {
                valid = false;
            }
        }
    }

    /** The merged session config. */
    public b2_2 b() {
        return new b2_2(new r0_2(templateType, frameRateRange));
    }

    /** Whether the added configs could be merged. */
    public boolean c() {
        return valid;
    }
}
