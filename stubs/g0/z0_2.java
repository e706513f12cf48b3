// Stand-in for the camera library's image info (outside code).
package g0;

public interface z0_2 {
}
