// Stand-in for an outside callback interface that takes one value.
package a3;

public interface r_2 {
    void a(Object value);
}
