// Stand-in for the factory of outside code's atomic reference cells.
package f7;

public final class g0_2 {
    private g0_2() {
    }

    // A new cell holding the initial value.
    public static bc.d_2 c(Object initial) {
        return new bc.d_2(initial);
    }
}
