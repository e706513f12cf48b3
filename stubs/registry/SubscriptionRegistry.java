// Stand-in for the camera library's lifecycle camera repository (outside code).
package registry;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionRegistry {
    public final Object lock = new Object();
    public final Map entries = new HashMap();

    /** Unbinds the entry's use cases. */
    public void notifyEntry(Entry entry) {
        entry.useCases.clear();
    }
}
