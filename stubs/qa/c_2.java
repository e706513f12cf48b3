// Stand-in for the Flutter embedding's message reply (outside code).
package qa;

public interface c_2 {
    void j(Object reply);
}
