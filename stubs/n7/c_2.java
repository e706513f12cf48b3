// Stand-in for the Play services task success listener (outside code).
package n7;

public interface c_2 {
    void a(Object result);
}
