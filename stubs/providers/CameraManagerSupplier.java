// Stand-in for the injected provider of the system CameraManager (outside code).
package providers;

public interface CameraManagerSupplier {
    Object get();
}
