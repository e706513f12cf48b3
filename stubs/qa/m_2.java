// Stand-in for the Flutter engine's task-queue options (outside code).
package qa;

public class m_2 {
}
