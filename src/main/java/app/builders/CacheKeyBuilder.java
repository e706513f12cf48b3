package app.builders;

/** Collects the slot of a {@link app.codec.CacheKey}; the key copies it when built. */
public final class CacheKeyBuilder {
    public Object slot;
}
