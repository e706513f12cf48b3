// Stand-in for the media library's default analytics collector (outside code).
package s2;

public class f_2 {
    public final n2.a0_2 clock;

    public f_2(n2.a0_2 clock) {
        this.clock = clock;
    }
}
