// Stand-in for the media library's parsable byte array (outside code).
package n2;

public class r_2 {
}
