// Stand-in for Play services' remote-call interface (outside code).
package q6;

public interface f_2 {
    /** Runs the call on the client, completing taskSource. */
    void accept(Object client, Object taskSource);
}
