package app.snapshot;

/**
 * The current state of a camera graph session, including its feature-combination checker.
 */
public final class SessionSnapshot {
    public final Object featureChecker;

    public SessionSnapshot(Object featureChecker) {
        this.featureChecker = featureChecker;
    }
}
