// Stand-in for an injected-value provider interface (outside code).
package fb;

public interface a_2 {
    Object get();
}
