// Stand-in for a render library pending-work counter (outside code).
package render;

public class PendingCounter {
    public int pendingCount;
}
