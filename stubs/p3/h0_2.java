// Stand-in for media3's TrackOutput (outside code).
package p3;

public interface h0_2 {
}
