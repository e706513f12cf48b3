// Stand-in for the Flutter engine's MethodCallHandler (outside code).
package qa;

public interface p {
    void onMethodCall(o_2 call, q_2 result);
}
