// Stand-in for emoji2's emoji span (outside code).
package b2;

public class u_2 {
    public u_2() {}
}
