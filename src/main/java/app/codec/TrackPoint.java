/*
 * Copies six fields from a PruningQueue into typed final fields: two Strings, two Floats, a Long
 * and FloatValues.
 */
package app.codec;

import app.worker.PruningQueue;

public final class TrackPoint {
    /**
     * Each cast fails with ClassCastException on a value of another type, while null values pass
     * through unchanged.
     */
    public TrackPoint(PruningQueue value) {
        this.label = (String) value.label;
        this.note = (String) value.note;
        this.accuracy = (Float) value.accuracy;
        this.heading = (Float) value.heading;
        this.timestamp = (Long) value.timestamp;
        this.source = (FloatValues) value.source;
    }

    public final String label;
    public final String note;
    public final Float accuracy;
    public final Float heading;
    public final Long timestamp;
    public final FloatValues source;
}
