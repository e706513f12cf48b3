/*
 * Presents an ArrayListMultimap as a Map from each key to its list of values. It reads through the
 * multimap's own key-to-list map and hands out unmodifiable views of those lists. Removals through
 * remove or the entry iterator take the list out of that map, subtract its size from
 * multimap.totalSize so the value count stays in step, and then clear the list. Because a view
 * wraps the live list, any view handed out earlier sees the removed key's list as empty.
 */
package app.codec;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The {@link AbstractMultimap#asMap()} view: each key maps to a read-only view of its list. Removing
 * a key here removes its values from the multimap and keeps its count right.
 */
public final class MultimapAsMap extends AbstractMap<Object, Object> {
    public final ArrayListMultimap multimap;
    /** The multimap's own key-to-list map. */
    public final Map map;
    public final int kind;

    public MultimapAsMap(ArrayListMultimap multimap, Map map, int kind) {
        this.multimap = multimap;
        this.map = map;
        this.kind = kind;
    }

    /**
     * Null passes through, so get returns null for an absent key, as Map.get does.
     */
    private static Object view(Object values) {
        return values == null ? null : Collections.unmodifiableList((List) values);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public Object get(Object key) {
        return view(map.get(key));
    }

    /** Removes the key with all its values; returns a copy of them, or null when absent. */
    @Override
    public Object remove(Object key) {
        Collection values = (Collection) map.remove(key);
        if (values == null) {
            return null;
        }
        // The copy is taken before the clear below, or the caller would get an empty list; e.g. a
        // key holding [a, b] returns [a, b] and totalSize drops by 2.
        List copy = new ArrayList(values);
        multimap.totalSize -= values.size();
        // Clearing empties every view of this list that get or the entry iterator already handed
        // out.
        values.clear();
        return copy;
    }

    @Override
    public void clear() {
        multimap.clear();
    }

    @Override
    public Set<Object> keySet() {
        return multimap.keySet();
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return new AbstractSet<Map.Entry<Object, Object>>() {
            @Override
            public Iterator<Map.Entry<Object, Object>> iterator() {
                Iterator<Map.Entry> entries = map.entrySet().iterator();
                return new Iterator<Map.Entry<Object, Object>>() {
                    // The list of the entry last returned by next; it is null before the first
                    // next and after a remove, which makes a second remove throw.
                    private Collection current;

                    @Override
                    public boolean hasNext() {
                        return entries.hasNext();
                    }

                    @Override
                    public Map.Entry<Object, Object> next() {
                        Map.Entry entry = entries.next();
                        current = (Collection) entry.getValue();
                        return new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), view(current));
                    }

                    @Override
                    public void remove() {
                        if (current == null) {
                            throw new IllegalStateException("no entry to remove");
                        }
                        // Removing through the map's own iterator keeps the iteration valid, which
                        // removing from map directly would not.
                        entries.remove();
                        multimap.totalSize -= current.size();
                        current.clear();
                        current = null;
                    }
                };
            }

            @Override
            public int size() {
                return map.size();
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        // Equal to any map whose contents equal the underlying key-to-list map.
        return this == other || map.equals(other);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
