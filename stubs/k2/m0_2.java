// Stand-in for the media library's player listener (outside code).
package k2;

public interface m0_2 {
    void g();

    void u(r2.l_2 error);
}
