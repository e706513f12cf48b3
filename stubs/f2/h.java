// Stand-in for a value type held by b5.b_2 (outside code, origin not identified).
package f2;

public class h {
}
