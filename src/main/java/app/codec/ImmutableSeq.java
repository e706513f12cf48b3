package app.codec;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A read-only list backed by a slice of an array. {@link #subList} does not copy: it returns a
 * {@link SubListView} over the same array.
 */
public abstract class ImmutableSeq extends AbstractList<Object> implements RandomAccess {
    /** The array that holds the elements; shared, never to be written. */
    public abstract Object[] internalArray();

    /** The array slot of element 0. */
    public abstract int internalArrayStart();

    /** One past the array slot of the last element. */
    public abstract int internalArrayEnd();

    @Override
    public abstract Object get(int index);

    @Override
    public abstract int size();

    @Override
    public ImmutableSeq subList(int fromIndex, int toIndex) {
        com.google.common.base.Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        return new SubListView(this, fromIndex, length);
    }
}
