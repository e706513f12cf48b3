// Stand-in for the installations API (outside code).
package l8;

public interface f_2 {
    /** The task of this installation's id. */
    n7.j a();
}
