// Stand-in for a static hook of camera-pipe (outside code) run when a processing handler is made.
package f7;

public final class cg {
    private cg() {}

    /** The hook's effect is not visible to its caller; this stand-in has none. */
    public static void b() {}
}
