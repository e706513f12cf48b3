package app.codec;

/** The key-to-list map inside an {@link ArrayListMultimap}. */
public final class BackingMap extends ItemHolder {
    /** Room for the usual number of keys of a multimap. */
    private static final int EXPECTED_KEYS = 12;

    public BackingMap() {
        super(EXPECTED_KEYS);
    }
}
