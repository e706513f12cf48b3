// Stand-in for the Play services task (outside code): a finished task with its result or failure.
package n7;

public class j {
    /** The result, or null. */
    public final Object a;
    private final Exception failure;

    public j(Object result, Exception failure) {
        this.a = result;
        this.failure = failure;
    }

    /** Whether the task succeeded. */
    public boolean h() {
        return failure == null;
    }

    /** The failure, or null. */
    public Exception e() {
        return failure;
    }
}
