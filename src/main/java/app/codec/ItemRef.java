/*
 * Gives a Map.Entry view of one ItemHolder entry that keeps working after later changes to the
 * holder. It fixes the key when built and caches the index. On each read it checks that the slot
 * still holds that key, and falls back to indexOf when it does not.
 */
package app.codec;

import java.util.Map;
import java.util.Objects;

/**
 * The entry of an {@link ItemHolder} at an index. It keeps its key; when the entry has moved, it
 * finds the key's index again, and reads null once the key is gone.
 */
public final class ItemRef implements Map.Entry<Object, Object> {
    private final ItemHolder holder;
    private final Object key;
    private int lastKnownIndex;

    public ItemRef(ItemHolder holder, int index) {
        this.holder = holder;
        // The index must be below the holder's size here, since the key is taken from that slot.
        this.key = holder.firstItems()[index];
        this.lastKnownIndex = index;
    }

    private int currentIndex() {
        // Example: an entry built at index 2, after entry 0 is removed. Slot 2 is now past the end
        // or holds another key, so indexOf finds the key at 1. A key that is gone yields -1.
        if (lastKnownIndex == -1 || lastKnownIndex >= holder.size()
                || !Objects.equals(key, holder.firstItems()[lastKnownIndex])) {
            lastKnownIndex = holder.indexOf(key);
        }
        return lastKnownIndex;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        int index = currentIndex();
        return index == -1 ? null : holder.secondItems()[index];
    }

    @Override
    public Object setValue(Object value) {
        int index = currentIndex();
        if (index == -1) {
            // If the key has been removed, setting a value adds it back as the new last entry and
            // reports null as the old value.
            holder.put(key, value);
            return null;
        }
        Object old = holder.secondItems()[index];
        holder.secondItems()[index] = value;
        return old;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) other;
        return Objects.equals(key, entry.getKey()) && Objects.equals(getValue(), entry.getValue());
    }

    @Override
    public int hashCode() {
        // Uses the Map.Entry formula, so it matches any entry with an equal key and value.
        return Objects.hashCode(key) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return key + "=" + getValue();
    }
}
