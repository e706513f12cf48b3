// Stand-in for Play services cloud-messaging's client (outside code).
package d7;

public class b_2 extends r6.c_2 {
    public b_2(Object service) {
        super(service);
    }
}
