/*
 * Iterates an ItemHolder by index, with -1 meaning no more entries. It takes the first index from
 * firstEntryIndex and each later one from getSuccessor. It records the holder's modCount and fails
 * fast if the holder changes other than through this iterator's remove.
 */
package app.codec;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the indices of an {@link ItemHolder} in order; a subclass turns each index into the
 * element it returns.
 */
public abstract class IndexedIterator implements Iterator<Object> {
    private final ItemHolder holder;
    private int expectedModCount;
    private int currentIndex;
    private int indexToRemove = -1;

    public IndexedIterator(ItemHolder holder) {
        this.holder = holder;
        this.expectedModCount = holder.modCount;
        this.currentIndex = holder.firstEntryIndex();
    }

    /** The element for the entry at index. */
    public abstract Object elementAt(int index);

    private void checkForComodification() {
        if (holder.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean hasNext() {
        return currentIndex >= 0;
    }

    @Override
    public Object next() {
        checkForComodification();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Kept so that remove() knows which entry the last next() returned.
        indexToRemove = currentIndex;
        Object result = elementAt(currentIndex);
        currentIndex = holder.getSuccessor(currentIndex);
        return result;
    }

    @Override
    public void remove() {
        checkForComodification();
        if (indexToRemove < 0) {
            throw new IllegalStateException("no element to remove");
        }
        holder.removeAt(indexToRemove);
        expectedModCount = holder.modCount;
        // removeAt shifts later entries down, so the saved successor must move too. With entries
        // 0, 1 and 2, next() returns 1 and saves 2; after 1 is removed, adjustAfterRemove gives 1,
        // where the old entry 2 now sits. A -1 end stays -1.
        currentIndex = currentIndex < 0 ? -1 : holder.adjustAfterRemove(currentIndex, indexToRemove);
        // Cleared so that a second remove() without a next() throws.
        indexToRemove = -1;
    }
}
