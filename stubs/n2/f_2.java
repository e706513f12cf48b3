// Stand-in for media3's Consumer (outside code).
package n2;

public interface f_2 {
    void accept(Object value);
}
