// Stand-in for an options holder (outside code, origin not identified).
package b5;

public class b_2 {
    public f2.h h_2;
}
