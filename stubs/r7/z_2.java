// Stand-in for Guava's internal builder capacity helper (library-internal, so outside the public API).
package r7;

public final class z_2 {
    private z_2() {
    }

    /** The capacity for at least minCapacity elements: the old one while it suffices, else grown. */
    public static int e(int oldCapacity, int minCapacity) {
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        return Math.max(oldCapacity * 2, minCapacity);
    }
}
