// Stand-in for CameraX's capture config (outside code): request template and expected frame-rate range.
package m0;

import android.util.Range;

public class r0_2 {
    /** The range that means "no frame rate asked for". */
    public static final Range<Integer> UNSPECIFIED_RANGE = new Range<>(0, 0);

    /** The request template type; -1 when none is set. */
    public final int c;
    private final Range<Integer> expectedFrameRateRange;

    public r0_2(int templateType, Range<Integer> expectedFrameRateRange) {
        this.c = templateType;
        this.expectedFrameRateRange = expectedFrameRateRange == null ? UNSPECIFIED_RANGE : expectedFrameRateRange;
    }

    /** The expected frame-rate range; [0, 0] when unset. */
    public Range<Integer> a() {
        return expectedFrameRateRange;
    }
}
