/*
 * Presents every value of an ArrayListMultimap as one flat collection, walking its lists in the
 * order of the key-to-list map. size comes straight from multimap.totalSize rather than from
 * counting the lists, and clear goes to the multimap.
 */
package app.codec;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** All values of an {@link ArrayListMultimap}, key by key, duplicates included. */
public final class MultimapValues extends AbstractCollection<Object> {
    public final ArrayListMultimap multimap;

    public MultimapValues(ArrayListMultimap multimap) {
        this.multimap = multimap;
    }

    @Override
    public int size() {
        return multimap.totalSize;
    }

    @Override
    public Iterator<Object> iterator() {
        Iterator<Object> lists = multimap.map.values().iterator();
        return new Iterator<Object>() {
            // Starts empty, so the first hasNext pulls in the first list.
            private Iterator<?> current = Collections.emptyIterator();

            @Override
            public boolean hasNext() {
                // Skips empty lists: with lists [a], [], [b], the loop passes over the empty one
                // and next returns b after a.
                while (!current.hasNext() && lists.hasNext()) {
                    current = ((Collection<?>) lists.next()).iterator();
                }
                return current.hasNext();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return current.next();
            }
        };
    }

    @Override
    public void clear() {
        multimap.clear();
    }
}
