package app.common;

/**
 * A value held in a box so that several owners share it.
 */
public final class BoxedValue {
    public final Object content;

    public BoxedValue(Object content) {
        this.content = content;
    }
}
