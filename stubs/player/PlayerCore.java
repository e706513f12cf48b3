// Stand-in for the media library's player implementation (outside code).
package player;

public class PlayerCore {
    public analytics.AnalyticsDispatcher analytics = new analytics.AnalyticsDispatcher();

    public boolean playWhenReady;
    public int playWhenReadyChangeReason;

    public void updatePlayWhenReady(int reason, boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = reason;
    }
}
