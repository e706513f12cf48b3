// Stand-in for the Play services task (outside code).
package n7;

public abstract class j {
    /** Whether the task succeeded. */
    public abstract boolean h();

    /** The failure, or null. */
    public abstract Exception e();
}
