// Stand-in for a dependency-injection component (outside code).
package b0;

public class f_2 {
}
