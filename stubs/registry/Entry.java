// Stand-in for the camera library's lifecycle camera entry (outside code).
package registry;

public class Entry {
    /** The use cases bound to this entry's camera. */
    public final java.util.List<Object> useCases = new java.util.ArrayList<>();
}
