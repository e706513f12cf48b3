package app.worker;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Computes a value from a request and the current settings. A TaskRunnable of kind 1 applies a
 * request and publishes the value in result.
 */
public abstract class CameraSettingsApplier {
    /** The last published value. */
    public final AtomicReference<Object> result = new AtomicReference<>();
    /** The current settings. */
    public Object settings;

    /** The value for the request under the given settings. */
    public abstract Object apply(pa.p request, Object settings, int flags);
}
