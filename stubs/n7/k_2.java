// Stand-in for Play services' task completion source (outside code).
package n7;

public class k_2 {
    public k_2() {}
}
