// Stand-in for another library's copy of an annotation value class (outside code).
package h7;

public class a_2 {
}
