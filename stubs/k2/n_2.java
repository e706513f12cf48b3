// Stand-in for the media library's set of event flags (outside code).
package k2;

public class n_2 {
}
