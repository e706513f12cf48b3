package app.codec;

import app.bridge.FiveValues;

public final class SyncSettings {
    public final Long timestamp;
    public final Payload source;
    public final Boolean enabled;
    public final Boolean pinned;
    public final Boolean archived;

    public SyncSettings(FiveValues value) {
        FiveValues x = (FiveValues) value;
        // Slots map in order; each field may be null, and a value of the wrong type throws
        // ClassCastException.
        this.timestamp = (Long) x.first;
        this.source = (Payload) x.second;
        this.enabled = (Boolean) x.third;
        this.pinned = (Boolean) x.fourth;
        this.archived = (Boolean) x.fifth;
    }
}
