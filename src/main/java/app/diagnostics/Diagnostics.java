package app.diagnostics;

/** Reports broken internal invariants. */
public final class Diagnostics {
    private Diagnostics() {
    }

    /** A broken invariant is a bug, so this always throws. */
    public static void reportError(String message) {
        throw new AssertionError(message);
    }
}
