// Stand-in for CameraX's lifecycle camera provider (outside code).
package registry;

import java.util.HashMap;
import java.util.HashSet;

public class SessionTracker {
    /** Lock guarding d, e_2, h_2 and pendingKeys. */
    public final Object b = new Object();
    /** Pending initialisation, cleared on shutdown. */
    public Object d;
    /** Shutdown future of the provider. */
    public Object e_2;
    /** Camera-info entries keyed by camera identifier. */
    public Object h_2 = new HashMap<>();
    /** The CameraX instance this provider is bound to, or null. */
    public Object binding;
    /** Context given with the binding. */
    public Object context;
    /** Keys of the entries to notify; null means every entry. The merged field also holds the transport event store (h6.f_2) for TaggedDispatcher kind 16. */
    public Object pendingKeys = new HashSet<>();
    /** The lifecycle-camera repository. */
    public Object registry = new SubscriptionRegistry();

    /** Brings the provider's state up to date before its entries are notified on teardown; this project reads nothing that it changes, so this stand-in does no work. */
    public void refresh() {
    }

    /** Sets the CameraX binding and its context; f(null, null) drops both after shutdown. */
    public void f(Object binding, Object context) {
        this.binding = binding;
        this.context = context;
    }
}
