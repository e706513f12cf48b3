// Stand-in for androidx.savedstate's bundle reader (outside code).
package f7;

import android.os.Bundle;

public final class o0_2 {
    private o0_2() {}

    /** The bundle stored under key in source, or null. */
    public static Bundle a(String key, Bundle source) {
        return source.getBundle(key);
    }
}
