// Stand-in for the media library's iteration-finished event (outside code).
package n2;

public interface j {
    void e(Object listener, k2.n_2 flags);
}
