// Stand-in for the camera library's lifecycle camera key (outside code).
package registry;

public class EntryKey {
}
