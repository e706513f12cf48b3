// Stand-in for media3's data-source input stream (outside code).
package p2;

public class j {
}
