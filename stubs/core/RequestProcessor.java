// Stand-in for a processing library request processor (outside code).
package core;

public class RequestProcessor {
    public final Object lock = new Object();
    public Object pendingRunnable;
    public Request pendingRequest;

    public void submit(Request request) {
        throw new UnsupportedOperationException("gap");
    }
}
