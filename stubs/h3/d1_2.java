// Stand-in for media3's progressive media period (outside code).
package h3;

public class d1_2 {
    public p3.a0_2 seekMap;

    /** Sets the seek map of the media being loaded. */
    public void E(p3.a0_2 seekMap) {
        this.seekMap = seekMap;
    }
}
