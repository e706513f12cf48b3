// Stand-in for a CameraX camera-state callback (outside code).
package m0;

public interface g0_2 {
}
