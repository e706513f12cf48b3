// Stand-in for the Play services task completion listener (outside code).
package n7;

public interface e {
    void onComplete(j task);
}
