// Stand-in for the Flutter engine's method result parameter type (outside code).
package qa;

public interface q_2 {
}
