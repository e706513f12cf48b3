// Stand-in for the camera library's lifecycle camera entry (outside code).
package registry;

public class Entry {
}
