package app.codec;

import java.util.Objects;

/** The key part of a {@link CompositeKey}; equal when their values are equal. */
public final class KeyPart {
    public final Object value;

    public KeyPart(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyPart && Objects.equals(value, ((KeyPart) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "KeyPart(" + value + ")";
    }
}
