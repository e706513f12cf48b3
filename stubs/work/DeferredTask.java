// Stand-in for a deferred-start task of another library (outside code).
package work;

public class DeferredTask {
    public boolean running;
    public boolean requested;

    public void start() {
        throw new UnsupportedOperationException("gap");
    }
}
