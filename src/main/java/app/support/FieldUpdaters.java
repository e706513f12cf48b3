/*
 * Calls compareAndSet on a raw AtomicReferenceFieldUpdater, so callers holding an updater with
 * unknown type parameters can swap a field without casts. It returns true only when the field held
 * expect, compared by reference, and now holds update.
 */
package app.support;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Helpers over {@link AtomicReferenceFieldUpdater}. */
public final class FieldUpdaters {
    private FieldUpdaters() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static boolean compareAndSet(AtomicReferenceFieldUpdater updater, Object target, Object expect, Object update) {
        return updater.compareAndSet(target, expect, update);
    }
}
