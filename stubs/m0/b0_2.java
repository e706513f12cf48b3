// Stand-in for the camera library's camera control (outside code).
package m0;

public interface b0_2 {
}
