/*
 * Wraps a single Slot as a key whose equality and hash depend only on that slot.
 */
package app.codec;

import app.builders.CacheKeyBuilder;
import com.google.common.base.Objects;
import java.util.Arrays;

public final class CacheKey {
    public final Slot key;

    /**
     * Casts the builder's slot, so a slot of another type throws ClassCastException here.
     */
    public CacheKey(CacheKeyBuilder value) {
        this.key = (Slot) value.slot;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this) {
            return true;
        }
        if (!(x instanceof app.codec.CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) x;
        Slot ownKey = this.key;
        Slot otherKey = other.key;
        // Objects.equal is null-safe, so two keys with null slots are equal.
        return Objects.equal(ownKey, otherKey);
    }

    @Override
    public int hashCode() {
        // A one-element array hashes to 31 plus the slot's hash, so a null slot gives 31.
        return Arrays.hashCode(new Object[]{this.key});
    }
}
