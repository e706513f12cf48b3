package app.model;

/** Collects the key part and count of a {@link app.codec.CompositeKey}; the key copies them when built. */
public final class KeyBuilder {
    public Object key;
    public Object count;
}
