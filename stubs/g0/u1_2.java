// Stand-in for a camera library value passed to a g0.i0_2 (outside code).
package g0;

public class u1_2 {
}
