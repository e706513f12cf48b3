// Stand-in for the Play services task continuation (outside code).
package n7;

public interface g_2 {
    Object then(j task);
}
