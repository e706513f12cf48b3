// Stand-in for the media library's bandwidth meter (outside code).
package bandwidth;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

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

    /** Starting estimates by network type, in bits per second; other types start at the default. */
    public final Map<Integer, Long> initialBitrateEstimates = new HashMap<>();
    public long defaultInitialBitrateEstimate = 1_000_000L;
    /** Told of each bandwidth sample. */
    public final List<SampleListener> listeners = new CopyOnWriteArrayList<>();
    private long lastReportedBitrateEstimate;

    /** Receives a sample: its elapsed time, the bytes in it and the estimate after it. */
    public interface SampleListener {
        void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
    }

    /** The starting estimate for a network type. */
    public long getInitialBitrateEstimate(int networkType) {
        final Long estimate = initialBitrateEstimates.get(networkType);
        return estimate != null ? estimate : defaultInitialBitrateEstimate;
    }

    /** Reports a bandwidth sample to the listeners, unless it is empty and the estimate unchanged. */
    public void maybeNotifyBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        if (elapsedMs == 0 && bytesTransferred == 0 && bitrateEstimate == lastReportedBitrateEstimate) {
            return;
        }
        lastReportedBitrateEstimate = bitrateEstimate;
        for (SampleListener listener : listeners) {
            listener.onBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate);
        }
    }
}
