// Stand-in for the transport library's transport context (outside code).
package a6;

public class j {
    public final String backendName;
    public final int priority;

    public j(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
