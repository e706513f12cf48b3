// Stand-in for an outside library's index-check helpers (outside code): merged statics that call Guava's Preconditions.
package f7;

import com.google.common.base.Preconditions;

/** Index checks that throw IndexOutOfBoundsException. */
public final class j9_2 {
    private j9_2() {
    }

    /** Checks that index is a valid element index of a list of the given size; returns it. */
    public static int a(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    /** Checks that [start, end) is a valid range of a list of the given size. */
    public static void b(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }
}
