// Stand-in for the concurrent-futures resolver that attaches a completer (outside code).
package f1;

public interface j {
    Object g(f1.i completer);
}
