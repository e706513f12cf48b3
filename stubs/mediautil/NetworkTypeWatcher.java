// Stand-in for the media library's network type observer (outside code).
package mediautil;

import java.lang.ref.WeakReference;

public class NetworkTypeWatcher {
    /** Source of the current network type: the last one seen, 0 while unknown. */
    public static class TypeSource {
        public volatile int networkType;

        public int getNetworkType() {
            return networkType;
        }
    }

    public final WeakReference listenerRef;
    public final TypeSource typeSource;

    public NetworkTypeWatcher(Object listener, TypeSource typeSource) {
        this.listenerRef = new WeakReference(listener);
        this.typeSource = typeSource;
    }
}
