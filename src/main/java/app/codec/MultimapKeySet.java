/*
 * Presents the keys of an ArrayListMultimap as a Set backed by its key-to-list map. Removing a
 * key, by remove or through the iterator, drops its list from the map, subtracts the list's size
 * from multimap.totalSize and clears the list; clear goes to the multimap itself.
 */
package app.codec;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** The {@link AbstractMultimap#keySet()} view: removing a key removes all its values. */
public final class MultimapKeySet extends AbstractSet<Object> {
    public final ArrayListMultimap multimap;
    public final Map map;

    public MultimapKeySet(ArrayListMultimap multimap, Map map) {
        this.multimap = multimap;
        this.map = map;
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public Iterator<Object> iterator() {
        Iterator<Map.Entry> entries = map.entrySet().iterator();
        return new Iterator<Object>() {
            // The list of the key last returned; null until next and again after remove, so remove
            // without a fresh next throws.
            private Collection current;

            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                Map.Entry entry = entries.next();
                current = (Collection) entry.getValue();
                return entry.getKey();
            }

            @Override
            public void remove() {
                if (current == null) {
                    throw new IllegalStateException("no key to remove");
                }
                entries.remove();
                multimap.totalSize -= current.size();
                current.clear();
                current = null;
            }
        };
    }

    @Override
    public boolean remove(Object key) {
        Collection values = (Collection) map.remove(key);
        if (values == null) {
            return false;
        }
        // The count is read before the clear, or nothing would be subtracted; a key mapped to an
        // empty list is still removed but reports false.
        int count = values.size();
        values.clear();
        multimap.totalSize -= count;
        return count > 0;
    }

    @Override
    public void clear() {
        multimap.clear();
    }
}
