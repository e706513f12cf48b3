package app.query;

/**
 * The context a feature-combination query runs in: the camera graph session it asks.
 */
public final class FeatureQueryContext {
    public final Object session;

    public FeatureQueryContext(Object session) {
        this.session = session;
    }
}
