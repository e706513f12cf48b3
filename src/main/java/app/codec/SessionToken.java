/*
 * Wraps one token value and takes equality, hash code and toString from that value, so two tokens
 * holding equal values, or both holding null, are equal.
 */
package app.codec;

import java.util.Objects;

/** A session token handed out by a {@link CredentialProvider}. */
public final class SessionToken {
    public final Object value;

    public SessionToken(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SessionToken && Objects.equals(value, ((SessionToken) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "SessionToken(" + value + ")";
    }
}
