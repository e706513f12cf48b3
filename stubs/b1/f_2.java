// Stand-in for the camera device-setup compat factory (outside code): a primary and an optional secondary provider.
package b1;

public class f_2 {
    public final c_2 a;
    public final c_2 b;

    public f_2(c_2 primary, c_2 secondary) {
        this.a = primary;
        this.b = secondary;
    }
}
