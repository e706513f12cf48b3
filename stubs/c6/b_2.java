// Stand-in for the transport runtime's shaded provider interface (outside code).
package c6;

public interface b_2 {
    Object get();
}
