// Stand-in for a camera library provider handed to a coroutine task (outside code).
package camera;

public class CameraFeatureProvider {
}
