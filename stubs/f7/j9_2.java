// Stand-in for an outside library's index-check helpers (outside code).
package f7;

/** Index checks that throw IndexOutOfBoundsException. */
public final class j9_2 {
    private j9_2() {
    }

    /** Checks that index is a valid element index of a list of the given size; returns it. */
    public static int a(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of range for size " + size);
        }
        return index;
    }

    /** Checks that [start, end) is a valid range of a list of the given size. */
    public static void b(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range [" + start + ", " + end + ") out of range for size " + size);
        }
    }
}
