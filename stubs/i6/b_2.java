// Stand-in for the transport library's critical section (outside code).
package i6;

public interface b_2 {
    Object d();
}
