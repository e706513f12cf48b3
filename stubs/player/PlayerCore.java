// Stand-in for the media library's player implementation (outside code).
package player;

public class PlayerCore {
    public analytics.AnalyticsDispatcher analytics = new analytics.AnalyticsDispatcher();

    public void updatePlayWhenReady(int reason, boolean playWhenReady) {
        throw new UnsupportedOperationException("gap");
    }
}
