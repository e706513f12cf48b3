/*
 * Wraps one value and takes equality, hash code and toString from that value, so two payloads
 * holding equal values, or both holding null, are equal.
 */
package app.codec;

import java.util.Objects;

/** The payload carried by an event holder (see {@link PayloadHolder}). */
public final class Payload {
    public final Object value;

    public Payload(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Payload && Objects.equals(value, ((Payload) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "Payload(" + value + ")";
    }
}
