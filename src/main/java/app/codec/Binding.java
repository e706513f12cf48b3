package app.codec;

import java.lang.annotation.Annotation;

/**
 * A built {@link ModuleKey} value. Follows the {@link Annotation} contract, so it is equal to, and
 * hashes like, a ModuleKey read from a class by reflection.
 */
public final class Binding implements ModuleKey {
    private final int tag;
    private final ScopeKind intEncoding;

    public Binding(int tag, ScopeKind intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public ScopeKind intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ModuleKey.class;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ModuleKey)) {
            return false;
        }
        ModuleKey key = (ModuleKey) other;
        return tag == key.tag() && intEncoding.equals(key.intEncoding());
    }

    @Override
    public int hashCode() {
        // Annotation contract: the sum over members of (127 * name.hashCode()) ^ value.hashCode().
        return ((127 * "tag".hashCode()) ^ tag) + ((127 * "intEncoding".hashCode()) ^ intEncoding.hashCode());
    }

    @Override
    public String toString() {
        return "@" + ModuleKey.class.getName() + "(tag=" + tag + ", intEncoding=" + intEncoding + ")";
    }
}
