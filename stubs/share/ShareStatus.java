// Stand-in for share_plus's share success manager (outside code): the done flag and the pending result.
package share;

import java.util.concurrent.atomic.AtomicBoolean;

public class ShareStatus {
    public final AtomicBoolean done = new AtomicBoolean(true);
    public Object pending;
}
