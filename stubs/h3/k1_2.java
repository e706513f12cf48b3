// Stand-in for media3's sample queue (outside code).
package h3;

public class k1_2 implements p3.h0_2 {
    public k1_2() {}
}
