// Stand-in for a camera library function object (outside code).
package c1;

public class c_2 {
    public Object a(Object value) {
        throw new UnsupportedOperationException("gap");
    }
}
