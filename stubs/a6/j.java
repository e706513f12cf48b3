// Stand-in for the transport library's transport context (outside code).
package a6;

public class j {
}
