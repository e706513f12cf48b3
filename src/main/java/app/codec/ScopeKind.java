package app.codec;

/** How a tagged integer field is encoded: plain varint, zig-zag signed, or fixed width. */
public enum ScopeKind {
    DEFAULT,
    SIGNED,
    FIXED
}
