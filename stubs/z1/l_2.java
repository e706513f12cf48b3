// Stand-in for AndroidX DataStore's SharedPreferences migration constants (outside code).
package z1;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class l_2 {
    private l_2() {}

    /** The "migrate every key" set; it is recognised by identity, not by content. */
    public static final Set<String> a = Collections.unmodifiableSet(new LinkedHashSet<>());
}
