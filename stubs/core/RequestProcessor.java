// Stand-in for a processing library request processor (outside code).
package core;

import java.util.ArrayList;
import java.util.List;

public class RequestProcessor {
    public final Object lock = new Object();
    public Object pendingRunnable;
    public Request pendingRequest;

    /** The requests submitted so far, oldest first. */
    public final List<Request> submitted = new ArrayList<>();

    public void submit(Request request) {
        synchronized (submitted) {
            submitted.add(request);
        }
    }
}
