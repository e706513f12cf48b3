// Stand-in for the media library's clock (outside code).
package n2;

public class a0_2 {
}
