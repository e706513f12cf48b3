// Stand-in for androidx.savedstate's registry implementation (outside code).
package f5;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class b_2 {
    /** Lock for the provider map. */
    public final Object c = new Object();
    /** Registered providers by key. */
    public final Map<String, e5.d_2> d = new HashMap<>();
    /** State restored for the owner, or null. */
    public Bundle f;
    /** Whether the state was restored (the owner reached CREATED). */
    public boolean g;

    public b_2() {}
}
