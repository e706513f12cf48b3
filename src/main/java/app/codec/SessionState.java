/*
 * Unpacks a FiveValues by casting each slot in order: first to SyncSettings, second to CacheKey,
 * third and fourth to Slot, and fifth to CompositeKey.
 */
package app.codec;

import app.bridge.FiveValues;

/** Immutable snapshot of session state. */
public final class SessionState {
    public final SyncSettings preferences;
    public final CacheKey owner;
    public final Slot primary;
    public final Slot secondary;
    public final CompositeKey policy;

    /**
     * A slot holding the wrong type throws ClassCastException here, while a null slot passes its
     * cast and stays null.
     */
    public SessionState(FiveValues value) {
        this.preferences = (SyncSettings) value.first;
        this.owner = (CacheKey) value.second;
        this.primary = (Slot) value.third;
        this.secondary = (Slot) value.fourth;
        this.policy = (CompositeKey) value.fifth;
    }
}
