// Stand-in for the media library's player implementation (outside code).
package r2;

public class f0_2 {
}
