// Stand-in for Guava's internal collection preconditions (library-internal, so outside the public API).
package r7;

public final class o_2 {
    private o_2() {
    }

    /** Checks that neither the key nor the value of an entry is null. */
    public static void c(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry, value " + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry, key " + key);
        }
    }

    /** Checks that a size is not negative, and returns it. */
    public static int d(String name, int value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " must not be negative: " + value);
        }
        return value;
    }
}
