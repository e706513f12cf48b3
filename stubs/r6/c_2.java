// Stand-in for Play services' client base (outside code).
package r6;

public class c_2 {
    private final Object service;

    public c_2(Object service) {
        this.service = service;
    }

    /** The bound service proxy. */
    public Object h() {
        return service;
    }
}
