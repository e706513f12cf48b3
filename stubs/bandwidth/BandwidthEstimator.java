// Stand-in for the media library's bandwidth meter (outside code).
package bandwidth;

import android.content.Context;

public class BandwidthEstimator {
    public int networkType;
    public boolean resetOnNetworkTypeChange;
    public String countryCode;
    public Context context;
    public long bitrateEstimate;
    public Object clock = new Object();
    public int streamCount;
    public long sampleStartTimeMs;
    public long sampleBytesTransferred;
    public long totalElapsedTimeMs;
    public long totalBytesTransferred;
    public PercentileWindow percentileWindow = new PercentileWindow();

    /** The starting estimate for a network type. */
    public long getInitialBitrateEstimate(int networkType) {
        throw new UnsupportedOperationException("gap");
    }

    /** Reports a bandwidth sample to the listeners. */
    public void maybeNotifyBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        throw new UnsupportedOperationException("gap");
    }
}
