// Stand-in for the Flutter engine's MethodCall (outside code).
package qa;

public class o_2 {
    /** Method name. */
    public final String a;
    /** Arguments. */
    public final Object b;

    public o_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }
}
