// Stand-in for media3's SeekMap (outside code).
package p3;

public interface a0_2 {
}
