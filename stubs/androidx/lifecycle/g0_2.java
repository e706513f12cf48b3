// Stand-in for the lifecycle library's process lifecycle owner (outside code).
package androidx.lifecycle;

public class g0_2 {
    /** Started activities. */
    public int X;
    /** Resumed activities. */
    public int Y;
    /** Whether ON_PAUSE was sent. */
    public boolean Z;
    /** Whether ON_STOP was sent. */
    public boolean h0;
    public final u_2 j0 = new u_2();
}
