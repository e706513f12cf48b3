package app.util;

import android.util.Log;

/**
 * Whether debug logging is on for a tag.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static boolean isEnabled(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }
}
