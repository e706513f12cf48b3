// Stand-in for media3's ExtractorOutput (outside code).
package p3;

public interface r_2 {
    h0_2 t(int id, int type);

    void o(a0_2 seekMap);

    void f();
}
