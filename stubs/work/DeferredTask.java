// Stand-in for a deferred-start task of another library (outside code): start() runs the work it was given.
package work;

public class DeferredTask {
    public boolean running;
    public boolean requested;
    private final Runnable work;

    public DeferredTask(Runnable work) {
        this.work = work;
    }

    public void start() {
        work.run();
    }
}
