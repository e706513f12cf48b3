// Stand-in for the media library's SEI consumer (outside code).
package o2;

public interface t_2 {
    void h(long timeUs, n2.r_2 buffer);
}
