// Stand-in for the Flutter engine's PlatformChannel.DeviceOrientation (outside code).
package pa;

public enum e {
    PORTRAIT_UP,
    PORTRAIT_DOWN,
    LANDSCAPE_LEFT,
    LANDSCAPE_RIGHT
}
