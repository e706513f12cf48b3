// Stand-in for the dependency-injection provider interface (outside code).
package x9;

public interface b_2 {
    Object get();
}
