// Stand-in for CameraX's session config (outside code): its repeating capture config.
package m0;

public class b2_2 {
    /** The repeating capture config. */
    public final r0_2 g;

    public b2_2(r0_2 repeatingCaptureConfig) {
        this.g = repeatingCaptureConfig;
    }
}
