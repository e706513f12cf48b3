/*
 * Copies a FiveValues into typed fields: a Long, a Payload and three Booleans, in slot order.
 */
package app.codec;

import app.bridge.FiveValues;

public final class SyncSettings {
    public final Long timestamp;
    public final Payload source;
    public final Boolean enabled;
    public final Boolean pinned;
    public final Boolean archived;

    public SyncSettings(FiveValues value) {
        // The Booleans are boxed, so null passes the cast, and a value of any other type throws
        // ClassCastException.
        this.timestamp = (Long) value.first;
        this.source = (Payload) value.second;
        this.enabled = (Boolean) value.third;
        this.pinned = (Boolean) value.fourth;
        this.archived = (Boolean) value.fifth;
    }
}
