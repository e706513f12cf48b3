// Stand-in for a camera library function object (outside code): once CameraX is ready, it binds it to the provider.
package c1;

public class c_2 {
    public final registry.SessionTracker provider;
    public final Object cameraX;
    public final Object context;

    public c_2(registry.SessionTracker provider, Object cameraX, Object context) {
        this.provider = provider;
        this.cameraX = cameraX;
        this.context = context;
    }

    /** Binds the CameraX instance and its context to the provider; the result is always null. */
    public Object a(Object value) {
        provider.f(cameraX, context);
        return null;
    }
}
