package app.codec;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A compact hash map: keys and values sit in two parallel arrays in insertion order, and a small
 * hash table of int chains finds a key's index. Its views iterate through {@link ItemSource}:
 * kind 0 for keys, 1 for entries, 2 for values.
 */
public class ItemHolder extends AbstractMap<Object, Object> {
    private static final int DEFAULT_CAPACITY = 3;

    private Object[] keys;
    private Object[] values;
    /** Head index of each bucket's chain, or -1. */
    private int[] table;
    /** Next index in the same bucket's chain, or -1. */
    private int[] chain;
    private int size;
    /** Changes on every structural change, so iterators can detect concurrent modification. */
    int modCount;

    public ItemHolder() {
        this(DEFAULT_CAPACITY);
    }

    public ItemHolder(int expectedSize) {
        int capacity = Math.max(1, expectedSize);
        keys = new Object[capacity];
        values = new Object[capacity];
        chain = new int[capacity];
        table = new int[tableSizeFor(capacity)];
        Arrays.fill(table, -1);
    }

    private static int tableSizeFor(int capacity) {
        int tableSize = 2;
        while (tableSize * 3 < capacity * 4) {
            tableSize <<= 1;
        }
        return tableSize;
    }

    private int bucket(Object key) {
        int h = Objects.hashCode(key);
        h ^= h >>> 16;
        return h & (table.length - 1);
    }

    /** The keys array; slots from {@link #size()} on are unused. */
    public Object[] firstItems() {
        return keys;
    }

    /** The values array, parallel to {@link #firstItems()}. */
    public Object[] secondItems() {
        return values;
    }

    /** The index of key, or -1. */
    public int indexOf(Object key) {
        for (int i = table[bucket(key)]; i != -1; i = chain[i]) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    /** The first index to iterate, or -1 when empty. */
    public int firstEntryIndex() {
        return size == 0 ? -1 : 0;
    }

    /** The index after the given one, or -1 at the end. */
    public int getSuccessor(int index) {
        return index + 1 < size ? index + 1 : -1;
    }

    /** Where iteration goes on after the entry at indexRemoved was removed (later entries move down). */
    public int adjustAfterRemove(int indexBeforeRemove, int indexRemoved) {
        return indexBeforeRemove - 1;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) != -1;
    }

    @Override
    public Object get(Object key) {
        int index = indexOf(key);
        return index == -1 ? null : values[index];
    }

    @Override
    public Object put(Object key, Object value) {
        int index = indexOf(key);
        if (index != -1) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        if (size == keys.length) {
            resize(keys.length + Math.max(1, keys.length >>> 1));
        }
        keys[size] = key;
        values[size] = value;
        int b = bucket(key);
        chain[size] = table[b];
        table[b] = size;
        size++;
        modCount++;
        return null;
    }

    private void resize(int capacity) {
        keys = Arrays.copyOf(keys, capacity);
        values = Arrays.copyOf(values, capacity);
        chain = new int[capacity];
        table = new int[tableSizeFor(capacity)];
        rehash();
    }

    private void rehash() {
        Arrays.fill(table, -1);
        for (int i = 0; i < size; i++) {
            int b = bucket(keys[i]);
            chain[i] = table[b];
            table[b] = i;
        }
    }

    @Override
    public Object remove(Object key) {
        int index = indexOf(key);
        if (index == -1) {
            return null;
        }
        Object old = values[index];
        removeAt(index);
        return old;
    }

    /** Removes the entry at index; later entries move down by one, keeping insertion order. */
    public void removeAt(int index) {
        int moved = size - index - 1;
        System.arraycopy(keys, index + 1, keys, index, moved);
        System.arraycopy(values, index + 1, values, index, moved);
        size--;
        keys[size] = null;
        values[size] = null;
        modCount++;
        rehash();
    }

    @Override
    public void clear() {
        Arrays.fill(keys, 0, size, null);
        Arrays.fill(values, 0, size, null);
        Arrays.fill(table, -1);
        size = 0;
        modCount++;
    }

    @Override
    public Set<Object> keySet() {
        return new AbstractSet<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return new ItemSource(ItemHolder.this, 0);
            }

            @Override
            public int size() {
                return size;
            }

            @Override
            public boolean contains(Object key) {
                return containsKey(key);
            }

            @Override
            public boolean remove(Object key) {
                int index = indexOf(key);
                if (index == -1) {
                    return false;
                }
                removeAt(index);
                return true;
            }

            @Override
            public void clear() {
                ItemHolder.this.clear();
            }
        };
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return new AbstractSet<Map.Entry<Object, Object>>() {
            @SuppressWarnings({"rawtypes", "unchecked"})
            @Override
            public Iterator<Map.Entry<Object, Object>> iterator() {
                return (Iterator) new ItemSource(ItemHolder.this, 1);
            }

            @Override
            public int size() {
                return size;
            }

            @Override
            public boolean contains(Object o) {
                if (!(o instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                int index = indexOf(entry.getKey());
                return index != -1 && Objects.equals(values[index], entry.getValue());
            }

            @Override
            public void clear() {
                ItemHolder.this.clear();
            }
        };
    }

    @Override
    public Collection<Object> values() {
        return new AbstractCollection<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return new ItemSource(ItemHolder.this, 2);
            }

            @Override
            public int size() {
                return size;
            }

            @Override
            public void clear() {
                ItemHolder.this.clear();
            }
        };
    }
}
