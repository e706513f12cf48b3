// Stand-in for the installations API (outside code).
package l8;

public interface f_2 {
}
