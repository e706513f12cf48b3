package app.worker;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Computes a value from a request and the current settings. A TaskRunnable of kind 1 applies a
 * request and publishes the value in result.
 */
public class CameraSettingsApplier {
    /** The last published value. */
    public final AtomicReference<Object> result = new AtomicReference<>();
    /** The current settings. */
    public Object settings;

    /** The settings with the request's values laid over them; the given settings stay as they are. */
    public Object apply(pa.p request, Object settings, int flags) {
        Map<Object, Object> applied = new LinkedHashMap<>();
        if (settings != null) {
            applied.putAll((Map<?, ?>) settings);
        }
        applied.putAll(request.values);
        return applied;
    }
}
