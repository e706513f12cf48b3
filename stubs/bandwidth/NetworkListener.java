// Stand-in for the media library's bandwidth meter network listener (outside code).
package bandwidth;

public class NetworkListener {
    public final BandwidthEstimator estimator;

    public NetworkListener(BandwidthEstimator estimator) {
        this.estimator = estimator;
    }
}
