// Stand-in for the media library's analytics listener (outside code).
package s2;

public interface b_2 {
}
