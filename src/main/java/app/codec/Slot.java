package app.codec;

import java.util.Objects;

/** A value slot of a snapshot; equal when their values are equal. */
public final class Slot {
    public final Object value;

    public Slot(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Slot && Objects.equals(value, ((Slot) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "Slot(" + value + ")";
    }
}
