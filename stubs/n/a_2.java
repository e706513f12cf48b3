// Stand-in for the camera library's futures Function interface (outside code).
package n;

public interface a_2 {
    Object apply_2(Object value);
}
