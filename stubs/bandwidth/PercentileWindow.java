// Stand-in for the media library's sliding percentile (outside code).
package bandwidth;

import java.util.ArrayList;

public class PercentileWindow {
    public final ArrayList samples = new ArrayList();
    public int currentSortOrder = -1;
    public int nextSampleIndex;
    public int totalWeight;
}
