// Stand-in for a camera2-pipe-integration owner object that a task only captures (outside code).
package w;

public class k0_2 {}
