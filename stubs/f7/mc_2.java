// Stand-in for a state-precondition helper of outside code.
package f7;

public final class mc_2 {
    private mc_2() {
    }

    // Throws IllegalStateException with the message when the condition is false.
    public static void f(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
